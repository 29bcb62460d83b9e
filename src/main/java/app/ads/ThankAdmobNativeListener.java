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
import com.lanrira.likeevideostatus.Activity.SplashScreen;
import com.lanrira.likeevideostatus.Activity.ThankActivity;
import com.lanrira.likeevideostatus.R;

import app.util.Helpers;
import h.d.b.c.a.u.k_2;
import h.d.b.c.e.a.b5;

/**
 * Load callback for the thank-you screen. It replaces tempAdContainer and noNetworkLayout with a
 * bound native ad view.
 */
public class ThankAdmobNativeListener implements k_2.a {
    public final ThankActivity activity;
    public final FrameLayout container;

    @Override
    public void l(k_2 unifiedNativeAd) {

        // The ad held in adOptions gets a() before the reference is replaced, so only the newest
        // ad stays on the activity.
        if (this.activity.adOptions != null) {
            this.activity.adOptions.a();
        }
        this.activity.adOptions = unifiedNativeAd;
        // Only the first load changes visibilities. A later load leaves them alone and swaps the
        // child view.
        if (this.container.getVisibility() == View.GONE) {
            this.container.setVisibility(View.VISIBLE);
            this.activity.tempAdContainer.setVisibility(View.GONE);
            this.activity.noNetworkLayout.setVisibility(View.GONE);
        }

        final UnifiedNativeAdView nativeView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_google, null);
        // binds the icon, headline and body views and returns the media view
        final MediaView mediaView = (MediaView) Helpers.bindAdViews(nativeView, R.id.ad_app_icon, R.id.ad_headline, R.id.ad_body, R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // One fifth of the screen height, e.g. 1280 px gives 256 px.
        layoutParams.height = SplashScreen.screenHeight / 5;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        Helpers.bindMediaView(mediaView, layoutParams, nativeView, mediaView, R.id.ad_call_to_action);
        b5 adImpl = (b5) unifiedNativeAd;
        // When c is null the icon view is GONE, so the headline can use its space.
        if (adImpl.c == null) {
            nativeView.getIconView().setVisibility(View.GONE);
        } else {
            Helpers.showIcon((ImageView) nativeView.getIconView(), adImpl.c.b_3, nativeView, View.VISIBLE);
        }
        // If bindHeadline returns null, the body becomes INVISIBLE and still reserves its space.
        if (Helpers.bindHeadline(unifiedNativeAd, (TextView) nativeView.getHeadlineView()) == null) {
            nativeView.getBodyView().setVisibility(View.INVISIBLE);

        } else {
            ((TextView) Helpers.showBody(nativeView, View.VISIBLE)).setText(unifiedNativeAd.b());

        }
        // A null c() hides the call-to-action button but keeps its space.
        if (unifiedNativeAd.c() == null) {
            nativeView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) Helpers.showCallToAction(nativeView, View.VISIBLE)).setText(unifiedNativeAd.c());
        }

        nativeView.setNativeAd(unifiedNativeAd);
        // Old ad views are removed so the container holds exactly one.
        this.container.removeAllViews();
        this.container.addView(nativeView);
        Log.e("mmm","Admob Native ad  load: ");

    }

    public ThankAdmobNativeListener(ThankActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;


    }
}
