// Stand-in for the Facebook Audience Network SDK, whose served AAR loads its code from a DEX at run
// time, which the JVM cannot: no interstitial ever loads, so isAdLoaded() is always false and every
// ad gate falls through to its destination.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    /** Does nothing: no ad ever loads. */
    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** False: there is no loaded ad that could have gone stale. */
    public boolean isAdInvalidated() {
        return false;
    }

    /** Shows nothing, and says so: there is never an ad to show. */
    public boolean show() {
        return false;
    }

    /** The listener is never called: no ad loads, shows or closes. */
    public void setAdListener(InterstitialAdListener adListener) {
    }
}
