/*
 * Builds HomeActivity's Facebook native ad when the ad stored in activity.nativeAd reports that it
 * has loaded. onAdLoaded swaps the placeholder and content for nativeAdContainer and inflates
 * native_fb into it. It then fills the text views, adds the AdChoices view and registers the
 * layout for interaction. onError passes control back to HomeActivity.loadNativeAd, and the
 * remaining callbacks do nothing.
 */
package app.ads;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.lanrira.likeevideostatus.Activity.HomeActivity;
import com.lanrira.likeevideostatus.Activity.SplashScreen;
import com.lanrira.likeevideostatus.R;

import java.util.ArrayList;
import java.util.List;

public class HomeFacebookNativeListener implements NativeAdListener {
    public final HomeActivity activity;

    /**
     * These visibility changes come before the identity check below, so they happen for any loaded
     * ad, even one that is not activity.nativeAd.
     */
    public void onAdLoaded(Ad ad) {
        this.activity.bigAdContainer.setVisibility(View.GONE);
        this.activity.nativeAdContainer.setVisibility(View.VISIBLE);
        this.activity.contentLayout.setVisibility(View.GONE);

        if (this.activity.nativeAd != null && this.activity.nativeAd == ad) {
        HomeActivity  homeActivity = this.activity;
            // Any earlier view registration of the ad is undone before the layout is inflated and
            // registered again.
            homeActivity.nativeAd.unregisterView();
            homeActivity.nativeAdContainer = homeActivity.findViewById(R.id.native_ad_container);
           homeActivity. bannerLayout = (LinearLayout) LayoutInflater.from(homeActivity).inflate(R.layout.native_fb, homeActivity.nativeAdContainer, false);
            homeActivity.nativeAdContainer.addView(homeActivity.bannerLayout);
            LinearLayout adChoicesContainer = homeActivity.findViewById(R.id.ad_choices_container);
            // The AdChoices control goes in at index 0 of ad_choices_container, after that
            // container has been emptied.
            AdOptionsView adOptionsView = new AdOptionsView(homeActivity, homeActivity.nativeAd, homeActivity.nativeAdContainer);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            TextView sponsoredLabel = homeActivity.bannerLayout.findViewById(R.id.native_ad_sponsored_label);

            AdIconView nativeAdIcon = homeActivity.bannerLayout.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = homeActivity.bannerLayout.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = homeActivity.bannerLayout.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = homeActivity.bannerLayout.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = homeActivity.bannerLayout.findViewById(R.id.native_ad_body);
            Button nativeAdCallToAction = homeActivity.bannerLayout.findViewById(R.id.native_ad_call_to_action);

            android.view.ViewGroup.LayoutParams lp = nativeAdMedia.getLayoutParams();
            // The media height is a fifth of the screen height, e.g. 1920 px gives 384 px, and the
            // media fills the parent's width.
            lp.height = SplashScreen.screenHeight / 5;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            nativeAdMedia.setLayoutParams(lp);

            nativeAdTitle.setText(homeActivity.nativeAd.getAdvertiserName());
            nativeAdBody.setText(homeActivity.nativeAd.getAdBodyText());
            nativeAdSocialContext.setText(homeActivity.nativeAd.getAdSocialContext());
            // Without a call to action the button is INVISIBLE rather than GONE, so the layout
            // keeps its space.
            nativeAdCallToAction.setVisibility(homeActivity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(homeActivity.nativeAd.getAdCallToAction());
            sponsoredLabel.setText(homeActivity.nativeAd.getSponsoredTranslation());
            // Only the title and the call-to-action button are listed as clickable. The media and
            // icon views are passed to registerViewForInteraction separately.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            homeActivity.nativeAd.registerViewForInteraction(homeActivity.bannerLayout, nativeAdMedia, nativeAdIcon, clickableViews);
            Log.e("mmm","FB Native ad load: ");

        }
    }

    public void onError(Ad ad, AdError error) {

        // A failed load hands control to HomeActivity.loadNativeAd with the same activity; this
        // method changes no visibility itself.
        HomeActivity.loadNativeAd(this.activity);

        Log.e("mmm","FB Native ad failed to load: ");

    }

    /**
     * The impression, click and media-download callbacks are required by NativeAdListener and do
     * nothing here.
     */
    public void onLoggingImpression(Ad ad) {

    }

    public HomeFacebookNativeListener(HomeActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
