/* A stand-in for Google's ads SDK, which Maven Central does not serve: no ad service is asked. */
package com.google.android.gms.ads;

public class AdSize {

	/** A banner across the width, 50dp high as on a phone. */
	public static final AdSize SMART_BANNER = new AdSize(50);

	final int heightDp;

	private AdSize(int heightDp) {
		this.heightDp = heightDp;
	}
}
