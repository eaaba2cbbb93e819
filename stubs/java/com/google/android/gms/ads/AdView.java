/*
 * Stand-in for Google Mobile Ads, an ad service that is not served here (see README). It never has
 * an ad loaded, so the app goes straight on without one.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
