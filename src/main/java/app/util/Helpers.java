/*
 * Small steps for filling a UnifiedNativeAdView, which callers chain in order. bindAdViews
 * registers the icon, headline and body views and returns the media view. bindMediaView sizes that
 * view and registers the media and call-to-action views. bindIcon, bindHeadline, showBodyView and
 * showCallToActionView then fill and show those views. The show steps read views back from the ad
 * view, so they must run after the calls that registered them.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/** The native-ad binding steps that several ad listeners share. */
public final class Helpers {

    /**
     * Registers the views by id on the ad view itself. The media view is only looked up and
     * returned, so the caller registers it later through bindMediaView.
     */
    public static View bindAdViews(UnifiedNativeAdView adView, int iconId, int headlineId, int bodyId, int mediaId) {
        adView.setIconView(adView.findViewById(iconId));
        adView.setHeadlineView(adView.findViewById(headlineId));
        adView.setBodyView(adView.findViewById(bodyId));
        return adView.findViewById(mediaId);
    }

    /**
     * The two MediaView arguments are handled separately: params go to mediaView, and adMediaView
     * is the one the ad view registers.
     */
    public static void bindMediaView(MediaView mediaView, ViewGroup.LayoutParams params, UnifiedNativeAdView adView, MediaView adMediaView, int callToActionId) {
        mediaView.setLayoutParams(params);
        adView.setMediaView(adMediaView);
        adView.setCallToActionView(adView.findViewById(callToActionId));
    }

    /**
     * The visibility is applied to the icon view registered on adView, so bindAdViews must have
     * run first.
     */
    public static void bindIcon(ImageView iconView, Drawable drawable, UnifiedNativeAdView adView, int visibility) {
        iconView.setImageDrawable(drawable);
        adView.getIconView().setVisibility(visibility);
    }

    /** Shows the headline and returns the body text, which the caller shows or hides. */
    public static String bindHeadline(UnifiedNativeAd ad, TextView headlineView) {
        headlineView.setText(ad.getHeadline());
        return ad.getBody();
    }

    /**
     * Returns the same body view whose visibility it set, so the caller can fill it with the text
     * bindHeadline returned.
     */
    public static View showBodyView(UnifiedNativeAdView adView, int visibility) {
        adView.getBodyView().setVisibility(visibility);
        return adView.getBodyView();
    }

    /**
     * Same pattern as showBodyView for the call-to-action view, which bindMediaView must have
     * registered.
     */
    public static View showCallToActionView(UnifiedNativeAdView adView, int visibility) {
        adView.getCallToActionView().setVisibility(visibility);
        return adView.getCallToActionView();
    }
}
