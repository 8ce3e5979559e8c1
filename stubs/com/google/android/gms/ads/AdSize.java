// Stand-in for the Google Mobile Ads SDK, which no registry serves: a banner size, which the stand-in's
// AdView, showing no ad, never reads.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context,
            int width) {
        return new AdSize();
    }
}
