// Stand-in for the Facebook Audience Network SDK, whose served AAR loads its code from a DEX at run
// time, which the JVM cannot: the icon view of a native ad, which shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdIconView extends FrameLayout {

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
