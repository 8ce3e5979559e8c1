/*
 * A lazily created singleton loads a banner into a given AdView. It forwards only load failures to
 * the caller's callback; successful loads are not reported.
 */
package com.pelmelin.videodownloader.hdvideo.free.utils;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/** Loads Google banners, reporting a failed load with the caller's tag and the error code. */
public class AdsUtil {
    private static AdsUtil sInstance;

    /**
     * The context argument is not stored. The first call creates the instance that every later
     * call returns.
     */
    public static AdsUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AdsUtil();
        }
        return sInstance;
    }

    public void loadBannerAd(AdView adView, final String tag, final AdsCallBack callBack) {
        // setAdListener replaces any listener set on this AdView before, so only the latest
        // callback hears of a failure.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                callBack.onAdFailedToLoad(tag, String.valueOf(errorCode));
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    public interface AdsCallBack {
        void onAdFailedToLoad(String tag, String error);
    }
}
