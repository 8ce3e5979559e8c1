// Stand-in for the Facebook Audience Network SDK, whose served AAR loads its code from a DEX at run
// time, which the JVM cannot: a banner view that shows nothing, because no ad ever loads.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** The listener is never called: no ad loads. */
    public void setAdListener(AdListener adListener) {
    }

    /** Does nothing: no ad ever loads. */
    public void loadAd() {
    }

    public void destroy() {
    }
}
