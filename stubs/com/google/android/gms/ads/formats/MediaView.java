/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads 18.x/19.x), not served here:
 * the view a native ad's main image or video goes in. A plain FrameLayout that layouts can inflate; it
 * shows nothing, since no ad fills.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
