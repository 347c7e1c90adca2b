// Stand-in for the Google Mobile Ads SDK (ads are not rebuilt): the status handed to the listener.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
