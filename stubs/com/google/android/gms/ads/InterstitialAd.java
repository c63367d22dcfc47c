/* A stand-in for Google's ads SDK, which Maven Central does not serve: no ad service is asked,
 * loadAd reports a loaded ad on the main thread once it has returned, and show has nothing to show. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	/**
	 * The id is ignored here; the SDK needs it before loadAd.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(() -> adListener.onAdLoaded());
	}

	public void show() {
	}
}
