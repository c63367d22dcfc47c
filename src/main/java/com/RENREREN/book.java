/*
 * Shows a fixed set of 36 drawable pages in a full-screen, zoomable image viewer, with banner and
 * interstitial ads. onCreate picks the page array from the "chap" extra, fills the spinner, and
 * wires the spinner, the next and back buttons, and the share button. All of these share the page
 * position in index, so the image and the spinner stay in step. The count field tracks page
 * changes, and every fifth one loads an interstitial. The share button saves the current view as a
 * file and passes it to a share chooser.
 */
package com.RENREREN;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.imagezoom.ImageAttacher;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class book extends Activity {
    
    /**
     * Counts page turns for interstitial pacing. Next adds one on every press; back adds one only
     * when it actually moves.
     */
    int count = 0;
   
    private static final String BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private AdView adView;
	private InterstitialAd interstitial;
    /**
     * Builds a new interstitial on each call and shows it as soon as it loads. A failed load is
     * ignored, so the reader simply keeps going.
     */
    public void display_fullscreen() {
	    
	    interstitial = new InterstitialAd(book.this);
		
		// Insert the Ad Unit ID
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

		// Request for Ads
		AdRequest adRequest = new AdRequest.Builder()
				.build();

		// Load ads into Interstitial Ads
		interstitial.loadAd(adRequest);
		
		// The listener is set after loadAd, so showing the ad depends on the callback arriving
		// after this line runs.
		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				interstitial.show();
			}
			
			public void onAdFailedToLoad(int errorcode) {
				;
			}
		});
	  }
	
	
	
	/**
	 * Spinner labels, one for each entry of pics1. The two arrays are matched by position, so both
	 * must keep the same length (36).
	 */
	String[] pages1 = { "Page #1 ", "Page #2 ", "Page #3 ", "Page #4 ",
			"Page #5 ", "Page #6 ", "Page #7 ", "Page #8 ", "Page #9 ",
			"Page #10 ", "Page #11 ", "Page #12 ", "Page #13 ", "Page #14 ",
			"Page #15 ", "Page #16 ", "Page #17 ", "Page #18 ", "Page #19 ",
			"Page #20 ", "Page #21 ", "Page #22 ", "Page #23 ", "Page #24 ",
			"Page #25 ", "Page #26 ", "Page #27 ", "Page #28 ", "Page #29 ",
			"Page #30 ", "Page #31 ", "Page #32 ", "Page #33 ", "Page #34 ",
			"Page #35 ", "Page #36 " };

	
	  /**
	   * Pages for chapter 1. Valid indices are 0 to 35, which is the bound the next button checks.
	   */
	  Integer[] pics1 = { R.drawable.cert001,R.drawable.cert002,R.drawable.cert003,
			R.drawable.cert004, R.drawable.cert005, R.drawable.cert006,
		    R.drawable.cert007,R.drawable.cert008,R.drawable.cert009,
		    R.drawable.cert010,R.drawable.cert011,R.drawable.cert012,
		    R.drawable.cert013,R.drawable.cert014,R.drawable.cert015,
		    R.drawable.cert016,R.drawable.cert017,R.drawable.cert018,
		    R.drawable.cert019,R.drawable.cert020,R.drawable.cert021,
		    R.drawable.cert022,R.drawable.cert023,R.drawable.cert024,
	        R.drawable.cert025,R.drawable.cert026,R.drawable.cert027,
	        R.drawable.cert028,R.drawable.cert029,R.drawable.cert030,
		    R.drawable.cert031,R.drawable.cert032,R.drawable.cert033,
		    R.drawable.cert034,R.drawable.cert035,R.drawable.cert036,
		    
	  };
	  
	
	  Integer[] pics;
	  Button next, back,share;
	  int position;
	
	  
	 
	  int index;
	  int chapter_num;
	  Spinner spin_01;
	  ImageView image01;
	  Intent implicitIntent;
	  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
	
		
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.book);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book);
		// position is never assigned in this class, so it holds its default of 0 and the viewer
		// opens on the first page.
		index = position;
	
		// Create an ad.
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(BANNER_AD_UNIT_ID);

		LinearLayout layout1 = (LinearLayout) findViewById(R.id.Row3);

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder()
				
		     .build();
		

		// Start loading the ad in the background.
		adView.loadAd(adRequest);

		// The AdView is added to the layout once the ad has loaded.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				LinearLayout layout = (LinearLayout) findViewById(R.id.Row3);
				// onAdLoaded can fire again when the banner refreshes. The parent check stops the
				// same AdView from being added to Row3 twice.
				if (adView.getParent() == null)
					layout.addView(adView);

			}
		});
	
		
		// pics is assigned only when the extra equals 1, so callers are expected to pass chap=1.
		// getExtras() must also return a bundle here.
		chapter_num=getIntent().getExtras().getInt("chap");
		if (chapter_num==1)
		{
			
			pics = pics1;
			
			spin_01 = (Spinner) findViewById(R.id.spinner1);
			ArrayAdapter<String> spinnerlengthArrayAdapter = new ArrayAdapter<String>(
					this, android.R.layout.simple_spinner_dropdown_item,
					pages1);
	
			spin_01.setAdapter(spinnerlengthArrayAdapter);
			
		}
		
		image01 = (ImageView) findViewById(R.id.imageView1);
		

		// The first page is decoded directly as a bitmap. Later page changes use setImageResource
		// instead.
		Bitmap bm = BitmapFactory.decodeResource(this.getResources(),
				pics[index]);
		image01.setImageBitmap(bm);
		usingSimpleImage(image01);

		/***********  on Implicit intent  **********/
		
	    implicitIntent = new Intent(
				getApplicationContext(), book.class);


		spin_01 = (Spinner) findViewById(R.id.spinner1);
		

		spin_01.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Selecting a spinner item moves index to that position, so the buttons step on
				// from whatever page the user picked.
				index = position;
				
				image01.setImageResource(pics[index]);
				
				if (parent.getItemAtPosition(position).toString()
						.equals("Add new category")) {
					 
				} 
				 

			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		next = (Button) findViewById(R.id.next);

		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				  count++;
				  // For example, presses 5, 10 and 15 each load an interstitial. The counter is
				  // not reset, so the pattern repeats.
				  if (count % 5 == 0){
			    display_fullscreen();
				}
				Spinner spin_01 = (Spinner) findViewById(R.id.spinner1);
				if (chapter_num==1)
				{
	
				// 35 is the last index of pics1. At the last page the press only re-selects the
				// spinner, and the image stays the same.
				if (index < 35) {
					index++;
					image01.setImageResource(pics[index]);
					spin_01.setSelection(index);
				} else {
					spin_01.setSelection(index);
				}
				
				} else {
					spin_01.setSelection(index);
				}

			}
		});
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Spinner spin_01 = (Spinner) findViewById(R.id.spinner1);

				// At index 0 nothing moves and count is left alone, so pressing back on the first
				// page never triggers an ad.
				if (index > 0) {
					index--;
					count++;
				if (count % 5 == 0){
						display_fullscreen();
					}
					image01.setImageResource( pics[index]);
					spin_01.setSelection(index);
				} else {
					spin_01.setSelection(index);
				}

			
			}

		});
		
		
		
		share = (Button) findViewById(R.id.share);
		
		share.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				View content = findViewById(R.id.imageView1);
				// The drawing cache captures what the ImageView shows, including any zoom.
				// createBitmap copies it, so the cache can be destroyed further down.
				content.buildDrawingCache();
				content.setDrawingCacheEnabled(true); 
				Bitmap bitmap = Bitmap.createBitmap(content.getDrawingCache());
				
				File folder = new File(Environment.getExternalStorageDirectory()
						+ "/pic_jokes");
				if (!folder.exists()) {
					folder.mkdirs();
					folder.mkdir();
				}

				File file = new File(Environment.getExternalStorageDirectory()
						+ "/pic_jokes/pic_jokes"
						+ ".png");

				// Any existing file is deleted and then created again, so each share replaces the
				// previous capture at the same fixed path.
				if (!file.exists()) {
					try {
						file.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}

				} else {
					file.delete();
					try {
						file.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				FileOutputStream ostream = null;
				try {
					ostream = new FileOutputStream(file);
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
					return;
				}

				// Compresses at quality 80. If the stream could not be opened, the method has
				// already returned before this point.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, ostream);
				try {
					ostream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
		        content.invalidate();
				content.destroyDrawingCache();

				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");

				// This URI points at the same fixed file written above, so each chooser receives
				// the capture that was just saved.
				Uri screenshotUri = Uri
						.parse("file:///sdcard/pic_jokes/pic_jokes.png");
				sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
				startActivity(Intent.createChooser(sharingIntent, "Share via"));

			}
		});
	     
		
	
	}

	/**************** ZOOMING PART ********************/
	private class MatrixChangeListener implements ImageAttacher.OnMatrixChangedListener {
	
		@Override
		public void onMatrixChanged(RectF rect) {

		}

	}

	private class PhotoTapListener implements ImageAttacher.OnPhotoTapListener {

		@Override
		public void onPhotoTap(View view, float x, float y) {

		}

	}

	/**
	 * Attaches pinch zoom to the image, allowing zoom between 1x and 3.5x. MAX_ZOOM and MIN_ZOOM
	 * are set through the class, not the instance, so the limits apply to every attacher. Both
	 * listeners are empty.
	 */
	public void usingSimpleImage(ImageView imageview) {
		ImageAttacher mAttacher = new ImageAttacher(imageview);
		ImageAttacher.MAX_ZOOM = 3.5f;
		ImageAttacher.MIN_ZOOM = 1.0f;

		MatrixChangeListener mMaListener = new MatrixChangeListener();
		mAttacher.setOnMatrixChangeListener(mMaListener);
		PhotoTapListener mPhotoTap = new PhotoTapListener();
		mAttacher.setOnPhotoTapListener(mPhotoTap);
	}
	
	
	
	
	// Resume the AdView.
		@Override
		public void onResume() {
			super.onResume();
			if (adView != null) {
				adView.resume();
			}
		}

		// Pause the AdView.
		@Override
		public void onPause() {
			// The banner is paused before super.onPause, so it stops loading while the activity is
			// in the background.
			if (adView != null) {
				adView.pause();
			}
			super.onPause();
		}

		// Destroy the AdView.
		@Override
		protected void onDestroy() {
			// The AdView is created in onCreate, so the null check only matters if onCreate failed
			// before that point.
			if (adView != null) {
				adView.destroy();
			}
			super.onDestroy();
		}
	
	
	
}
