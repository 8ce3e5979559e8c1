/*
 * Sets its typeface to the HelveticaNeue font from the assets when it is inflated from a layout.
 */
package com.pelmelin.videodownloader.hdvideo.free.instastory.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in the asset font fonts/HelveticaNeue.ttf.
 */
public class HelveticaTextView extends AppCompatTextView {

    public HelveticaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A new Typeface is created from the asset for every view constructed.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/HelveticaNeue.ttf"));
    }
}
