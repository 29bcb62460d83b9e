/*
 * Stand-in for Facebook Audience Network 5.8.0 (com.facebook.android:audience-network-sdk), which is served but
 * does not call back under Robolectric (no network), so every load answers no fill.
 * A view that shows an ad's icon; it stays empty.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;

public class AdIconView extends MediaView {

    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
