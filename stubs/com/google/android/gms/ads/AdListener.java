/* A stand-in for Google's ads SDK, which Maven Central does not serve: no ad service is asked. */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
