package app.ads;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lanrira.likeevideostatus.Activity.HomeActivity;
import com.lanrira.likeevideostatus.Activity.SplashScreen;
import com.lanrira.likeevideostatus.R;

import app.util.Helpers;
import h.d.b.c.a.u.k_2;
import h.d.b.c.e.a.b5;

/**
 * Load callback for the home screen. It swaps the placeholder and content layout for a freshly
 * bound native ad view.
 */
public class HomeAdmobNativeListener implements k_2.a {
    public final HomeActivity activity;
    public final FrameLayout container;

    @Override
    public void l(k_2 unifiedNativeAd) {

        // Calls a() on the ad kept from an earlier load before adHolder is overwritten, so the
        // activity keeps only the newest one.
        if (activity.adHolder != null) {
            activity.adHolder.a();
        }
        this.activity.adHolder = unifiedNativeAd;

        // Layouts switch only on the first load. Later loads find the container visible and just
        // replace its child.
        if (this.container.getVisibility() == View.GONE) {
            this.container.setVisibility(View.VISIBLE);
            this.activity.bigAdContainer.setVisibility(View.GONE);
            this.activity.contentLayout.setVisibility(View.GONE);
        }

        final UnifiedNativeAdView nativeView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_google, null);
        // binds the icon, headline and body views and returns the media view
        final MediaView mediaView = (MediaView) Helpers.bindAdViews(nativeView, R.id.ad_app_icon, R.id.ad_headline, R.id.ad_body, R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // The media height is one fifth of the screen height stored by SplashScreen, e.g. 1920 px
        // gives 384 px.
        layoutParams.height = SplashScreen.screenHeight / 5;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        Helpers.bindMediaView(mediaView, layoutParams, nativeView, mediaView, R.id.ad_call_to_action);
        b5 adImpl = (b5) unifiedNativeAd;
        // Without c, the icon view is GONE and takes no space.
        if (adImpl.c == null) {
            nativeView.getIconView().setVisibility(View.GONE);
        } else {
            Helpers.showIcon((ImageView) nativeView.getIconView(), adImpl.c.b_3, nativeView, View.VISIBLE);
        }
        // A null result from bindHeadline hides the body with INVISIBLE, which keeps its space.
        if (Helpers.bindHeadline(unifiedNativeAd, (TextView) nativeView.getHeadlineView()) == null) {
            nativeView.getBodyView().setVisibility(View.INVISIBLE);

        } else {
            ((TextView) Helpers.showBody(nativeView, View.VISIBLE)).setText(unifiedNativeAd.b());

        }
        if (unifiedNativeAd.c() == null) {
            nativeView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) Helpers.showCallToAction(nativeView, View.VISIBLE)).setText(unifiedNativeAd.c());
        }

        nativeView.setNativeAd(unifiedNativeAd);

        // Clearing first keeps the container to a single ad view across repeated loads.
        this.container.removeAllViews();
        this.container.addView(nativeView);
        Log.e("mmm","Admob Native ad  load: ");

    }

    public HomeAdmobNativeListener(HomeActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;


    }
}
