// Stand-in for the Google Mobile Ads SDK, which no registry serves: a banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    /** The height the stand-in gives an anchored adaptive banner, in dp. */
    private static final int ADAPTIVE_BANNER_HEIGHT = 50;

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context,
            int width) {
        return new AdSize(width, ADAPTIVE_BANNER_HEIGHT);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
