/*
 * Fills HomeActivity's AdMob native ad container each time an ad arrives. The new ad replaces the
 * one stored on the activity, and the container becomes the visible view if it was hidden. A fresh
 * native_google view is then inflated, its assets are bound through Helpers, and it is swapped
 * into the container. The activity's unifiedNativeAd, bigAdContainer and contentLayout are shared
 * with HomeAdmobListener, which hides the same container when a load fails.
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
import com.lanrira.likeevideostatus.Activity.HomeActivity;
import com.lanrira.likeevideostatus.Activity.SplashScreen;
import com.lanrira.likeevideostatus.R;

import app.util.Helpers;

public class HomeAdmobNativeListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final HomeActivity activity;
    public final FrameLayout container;

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

        // Destroys the ad kept from an earlier load before unifiedNativeAd is overwritten, so
        // the activity keeps only the newest one.
        if (activity.unifiedNativeAd != null) {
            activity.unifiedNativeAd.destroy();
        }
        this.activity.unifiedNativeAd = unifiedNativeAd;

        // Visibility is switched only while the container is GONE, as after a failed load. If the
        // container is already visible, bigAdContainer and contentLayout are left untouched.
        if (this.container.getVisibility() == View.GONE) {
            this.container.setVisibility(View.VISIBLE);
            this.activity.bigAdContainer.setVisibility(View.GONE);
            this.activity.contentLayout.setVisibility(View.GONE);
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
        // Without an icon, the icon view is GONE and takes no space.
        if (unifiedNativeAd.getIcon() == null) {
            nativeView.getIconView().setVisibility(View.GONE);
        } else {
            Helpers.bindIcon((ImageView) nativeView.getIconView(), unifiedNativeAd.getIcon().getDrawable(), nativeView, View.VISIBLE);
        }
        // A null result from bindHeadline makes the body INVISIBLE, which keeps its space.
        // Otherwise the body is shown with getBody().
        if (Helpers.bindHeadline(unifiedNativeAd, (TextView) nativeView.getHeadlineView()) == null) {
            nativeView.getBodyView().setVisibility(View.INVISIBLE);

        } else {
            ((TextView) Helpers.showBodyView(nativeView, View.VISIBLE)).setText(unifiedNativeAd.getBody());

        }
        if (unifiedNativeAd.getCallToAction() == null) {
            nativeView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) Helpers.showCallToActionView(nativeView, View.VISIBLE)).setText(unifiedNativeAd.getCallToAction());
        }

        // The ad is attached only after every asset view is set. The container is then cleared, so
        // it holds just this one ad view.
        nativeView.setNativeAd(unifiedNativeAd);

        this.container.removeAllViews();
        this.container.addView(nativeView);
        Log.e("mmm","Admob Native ad  load: ");

    }

    public HomeAdmobNativeListener(HomeActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;


    }
}
