// Stand-in for the Google Mobile Ads SDK (ads are not rebuilt): ad events, of which the app uses one.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
