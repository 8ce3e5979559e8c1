// Stand-in for the Google Mobile Ads SDK, which no registry serves: initializing does nothing.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }

    /** Does nothing, and the listener is not called. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
