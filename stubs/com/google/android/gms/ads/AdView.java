// Stand-in for the Google Mobile Ads SDK, which no registry serves: a banner view that shows
// nothing, because no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** The listener is never called: no ad loads. */
    public void setAdListener(AdListener adListener) {
    }

    /** Does nothing: no ad ever loads. */
    public void loadAd(AdRequest adRequest) {
    }

    public void destroy() {
    }
}
