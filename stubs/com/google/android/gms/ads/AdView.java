// Stand-in for the Google Mobile Ads banner view: an empty view that serves no ad and calls no network.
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

    /** The stand-in has no ad to load, so the banner stays empty. */
    public void loadAd(AdRequest request) {
    }

    /** The stand-in holds no ad, so there is nothing to free. */
    public void destroy() {
    }
}
