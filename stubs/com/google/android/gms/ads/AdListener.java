// Stand-in for the Google Mobile Ads SDK, which no registry serves: no ad ever loads, so no
// method of this listener is ever called by the stand-in.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
