/*
 * Robolectric tests that start the app from its launch intent and then assert on the book
 * activity's page image, its page spinner, the next and back buttons, sharing, the banner, the
 * interstitial and pinch zoom. open() builds the launcher activity, takes the intent it started,
 * builds that activity too, and then idles the main looper so that posted work runs before any
 * assertion. The stub ads' onAdLoaded callbacks are part of that posted work. A page is identified
 * by the drawable resource ID its image was created from, so each check compares against a cert
 * resource rather than against pixels.
 */
package com.RENREREN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class bookTest {

	private static Activity build(Intent intent) throws Exception {
		// Resolves the activity class from the intent's component; asSubclass throws if that class
		// is not an Activity. setup() takes the activity through its startup lifecycle.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The app as it starts: the launcher activity, then the activity that it starts. */
	private static book open() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.RENREREN");
		// Casting to book makes the test fail if the launcher started any other activity.
		book book = (book) build(shadowOf(build(launch)).getNextStartedActivity());
		ShadowLooper.idleMainLooper();
		return book;
	}

	private static int shownPage(book book) {
		ImageView image = book.findViewById(R.id.imageView1);
		// Reads the resource ID that Robolectric's drawable shadow recorded when the drawable was
		// created.
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void opensAtPageOne() throws Exception {
		book book = open();
		assertEquals(R.drawable.cert001, shownPage(book));
		Spinner spinner = book.findViewById(R.id.spinner1);
		// The spinner is expected to hold 36 pages, with labels that end in a space.
		assertEquals(36, spinner.getCount());
		assertEquals("Page #1 ", spinner.getItemAtPosition(0));
		assertEquals("Page #36 ", spinner.getItemAtPosition(35));
	}

	@Test
	public void spinnerShowsThePickedPage() throws Exception {
		book book = open();
		Spinner spinner = book.findViewById(R.id.spinner1);
		// The spinner is zero-based while the resources start at 001, so position 9 shows cert010.
		// Selection callbacks are posted, which is why the looper is idled before each check.
		spinner.setSelection(9);
		ShadowLooper.idleMainLooper();
		assertEquals(R.drawable.cert010, shownPage(book));
		spinner.setSelection(2);
		ShadowLooper.idleMainLooper();
		assertEquals(R.drawable.cert003, shownPage(book));
	}

	@Test
	public void nextAndBackMoveOnePageWithinTheBook() throws Exception {
		book book = open();
		// Back on the first page must stay on cert001, and next on page 36 must stay on cert036,
		// so both ends are clamped.
		book.findViewById(R.id.back).performClick();
		assertEquals(R.drawable.cert001, shownPage(book));
		book.findViewById(R.id.next).performClick();
		assertEquals(R.drawable.cert002, shownPage(book));
		book.findViewById(R.id.back).performClick();
		assertEquals(R.drawable.cert001, shownPage(book));
		((Spinner) book.findViewById(R.id.spinner1)).setSelection(35);
		ShadowLooper.idleMainLooper();
		book.findViewById(R.id.next).performClick();
		assertEquals(R.drawable.cert036, shownPage(book));
	}

	@Test
	public void shareSavesThePageAndOffersIt() throws Exception {
		book book = open();
		// This path is where a share is expected to write the current page.
		File file = new File(Environment.getExternalStorageDirectory(), "pic_jokes/pic_jokes.png");
		book.findViewById(R.id.share).performClick();
		assertTrue(file.length() > 0);
		Intent chooser = shadowOf(book).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		// The shared stream must be this exact file URI.
		assertEquals(Uri.parse("file:///sdcard/pic_jokes/pic_jokes.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));
		file.delete();
		// Replacing the file with a directory of the same name makes the next save fail, and the
		// test then expects no chooser to be started.
		new File(file, "x").mkdirs();
		book.findViewById(R.id.share).performClick();
		assertNull(shadowOf(book).getNextStartedActivity());
	}

	@Test
	public void bannerShowsOnceLoaded() throws Exception {
		book book = open();
		LinearLayout row = book.findViewById(R.id.Row3);
		assertEquals(1, row.getChildCount());
		// The banner's height is nonzero only after layout, and in the stub it comes from its 50dp
		// size multiplied by the display density.
		assertTrue(row.getChildAt(0).getHeight() > 0);
		((AdView) row.getChildAt(0)).loadAd(null);
		ShadowLooper.idleMainLooper();
		// Running another load must not add a second view to the row.
		assertEquals(1, row.getChildCount());
	}

	@Test
	public void fifthPageTurnShowsAnInterstitial() throws Exception {
		book book = open();
		// Reads the private field through reflection, since book has no accessor for it.
		Field interstitial = book.class.getDeclaredField("interstitial");
		interstitial.setAccessible(true);
		for (int i = 0; i < 3; i++) {
			book.findViewById(R.id.next).performClick();
		}
		book.findViewById(R.id.back).performClick();
		// Three next clicks and one back make four page turns, and the field is expected to stay
		// null until the fifth.
		assertNull(interstitial.get(book));
		book.findViewById(R.id.next).performClick();
		assertNotNull(interstitial.get(book));
	}

	private static void pinch(ImageView image, float fromSpan, float toSpan) {
		// Builds the six events of a two-finger gesture: both fingers go down at fromSpan apart,
		// move through the midpoint span to toSpan, and then lift.
		float[] spans = { fromSpan, fromSpan, (fromSpan + toSpan) / 2, toSpan, toSpan, toSpan };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_2_DOWN, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_2_UP, MotionEvent.ACTION_UP };
		for (int i = 0; i < actions.length; i++) {
			MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
			// The two pointers sit symmetrically about the view's centre, so the focus of the
			// scale gesture stays at the middle.
			coords[0].x = (image.getWidth() - spans[i]) / 2;
			coords[1].x = (image.getWidth() + spans[i]) / 2;
			coords[0].y = coords[1].y = image.getHeight() / 2f;
			// When i is 0 or 5 the event is the first down or the last up, so it reports one
			// pointer; the events in between report two.
			image.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, actions[i], i % 5 == 0 ? 1 : 2, new int[] { 0, 1 },
					coords, 0, 1, 1, 0, 0, 0, 0));
		}
	}

	private static float scale(ImageView image) {
		// The matrix only scales uniformly and translates, so mapping a radius of 1 yields the
		// current scale factor.
		return image.getImageMatrix().mapRadius(1);
	}

	@Test
	public void pinchZoomsBetweenFittedAndThreeAndAHalfTimes() throws Exception {
		ImageView image = open().findViewById(R.id.imageView1);
		float fitted = scale(image);
		// A single pinch from 180 to 300 asks for a factor of about 1.67, so the scale must rise
		// by more than 1.2.
		pinch(image, 180, 300);
		assertTrue(scale(image) > fitted * 1.2f);
		for (int i = 0; i < 6; i++) {
			pinch(image, 180, 300);
		}
		// Repeated pinches must stop at 3.5 times the fitted scale. That is above ImageAttacher's
		// default MAX_ZOOM of 3.0.
		assertEquals(3.5f * fitted, scale(image), fitted * 0.01f);
		for (int i = 0; i < 6; i++) {
			pinch(image, 300, 180);
		}
		// Pinching in repeatedly must return the scale to the fitted one, which is the MIN_ZOOM
		// floor of 1.0.
		assertEquals(fitted, scale(image), fitted * 0.01f);
	}
}
