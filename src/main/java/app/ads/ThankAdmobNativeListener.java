/*
 * Fills ThankActivity's AdMob native ad container each time an ad arrives. The new ad replaces the
 * stored one, the container becomes the visible view if it was hidden, and a fresh native_google
 * view is bound through Helpers. That view then replaces whatever the container held.
 * ThankAdmobListener hides the same container and shows noNetworkLayout when a load fails, so the
 * two listeners toggle the same three views.
 */
package app.ads;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lanrira.likeevideostatus.Activity.SplashScreen;
import com.lanrira.likeevideostatus.Activity.ThankActivity;
import com.lanrira.likeevideostatus.R;

import app.util.Helpers;

public class ThankAdmobNativeListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final ThankActivity activity;
    public final FrameLayout container;

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

        // The ad held in unifiedNativeAd is destroyed before the reference is replaced, so only
        // the newest ad stays on the activity.
        if (this.activity.unifiedNativeAd != null) {
            this.activity.unifiedNativeAd.destroy();
        }
        this.activity.unifiedNativeAd = unifiedNativeAd;
        // Visibility is switched only while the container is GONE, as after a failed load. If the
        // container is already visible, tempAdContainer and noNetworkLayout stay as they are.
        if (this.container.getVisibility() == View.GONE) {
            this.container.setVisibility(View.VISIBLE);
            this.activity.tempAdContainer.setVisibility(View.GONE);
            this.activity.noNetworkLayout.setVisibility(View.GONE);
        }

        final UnifiedNativeAdView nativeView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_google, null);
        // binds the icon, headline and body views and returns the media view
        final MediaView mediaView = (MediaView) Helpers.bindAdViews(nativeView, R.id.ad_app_icon, R.id.ad_headline, R.id.ad_body, R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // The media height is a fifth of SplashScreen.screenHeight, using integer division: a 1920
        // px screen gives 384 px. The width fills the parent.
        layoutParams.height = SplashScreen.screenHeight / 5;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        Helpers.bindMediaView(mediaView, layoutParams, nativeView, mediaView, R.id.ad_call_to_action);
        // When there is no icon the icon view is GONE, so the headline can use its space.
        if (unifiedNativeAd.getIcon() == null) {
            nativeView.getIconView().setVisibility(View.GONE);
        } else {
            Helpers.bindIcon((ImageView) nativeView.getIconView(), unifiedNativeAd.getIcon().getDrawable(), nativeView, View.VISIBLE);
        }
        // A null result from bindHeadline makes the body INVISIBLE, which keeps its space.
        // Otherwise the body is shown and set to getBody().
        if (Helpers.bindHeadline(unifiedNativeAd, (TextView) nativeView.getHeadlineView()) == null) {
            nativeView.getBodyView().setVisibility(View.INVISIBLE);

        } else {
            ((TextView) Helpers.showBodyView(nativeView, View.VISIBLE)).setText(unifiedNativeAd.getBody());

        }
        // A null call to action hides the call-to-action button but keeps its space.
        if (unifiedNativeAd.getCallToAction() == null) {
            nativeView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) Helpers.showCallToActionView(nativeView, View.VISIBLE)).setText(unifiedNativeAd.getCallToAction());
        }

        // The ad is attached only after all asset views are bound. The container is then emptied,
        // so it shows just this one ad view.
        nativeView.setNativeAd(unifiedNativeAd);
        this.container.removeAllViews();
        this.container.addView(nativeView);
        Log.e("mmm","Admob Native ad  load: ");

    }

    public ThankAdmobNativeListener(ThankActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;


    }
}
