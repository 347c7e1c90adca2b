// Stand-in for the Google Mobile Ads SDK (ads are not rebuilt): told when initialisation is done.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
	void onInitializationComplete(InitializationStatus initializationStatus);
}
