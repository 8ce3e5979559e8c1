// Stand-in for the Google Mobile Ads SDK, which no registry serves: the callback of
// MobileAds.initialize (the stand-in never calls it).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
