// Stand-in for the Google Mobile Ads SDK, which no registry serves: no interstitial ever loads,
// so isLoaded() is always false and every ad gate falls through to its destination.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Does nothing: no ad ever loads. */
    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** Does nothing: there is never an ad to show. */
    public void show() {
    }

    /** The listener is never called: no ad loads, opens or closes. */
    public void setAdListener(AdListener adListener) {
    }
}
