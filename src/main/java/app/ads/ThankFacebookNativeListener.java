/*
 * Builds ThankActivity's Facebook native ad when the ad stored in activity.nativeAd reports that
 * it has loaded. onAdLoaded swaps tempAdContainer and noNetworkLayout for nativeAdContainer and
 * inflates native_fb into adLayout. It then fills the text views, adds the AdChoices view and
 * registers the layout for interaction. onError passes control to ThankActivity.loadNativeAd, and
 * the other callbacks do nothing.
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
import com.lanrira.likeevideostatus.Activity.SplashScreen;
import com.lanrira.likeevideostatus.Activity.ThankActivity;
import com.lanrira.likeevideostatus.R;

import java.util.ArrayList;
import java.util.List;

public class ThankFacebookNativeListener implements NativeAdListener {
    public final ThankActivity activity;

    public void onAdLoaded(Ad ad) {

        // These visibility changes run before the identity check below, so they apply to any
        // loaded ad, even one that is not activity.nativeAd.
        this.activity.tempAdContainer.setVisibility(View.GONE);
        this.activity.nativeAdContainer.setVisibility(View.VISIBLE);
        this.activity.noNetworkLayout.setVisibility(View.GONE);

        if (this.activity.nativeAd != null && this.activity.nativeAd == ad) {
            ThankActivity thankActivity = this.activity;
            // Any earlier view registration of the ad is undone before adLayout is inflated and
            // registered again.
            thankActivity.nativeAd.unregisterView();
            thankActivity.nativeAdContainer = thankActivity.findViewById(R.id.native_ad_container);
            thankActivity.adLayout = (LinearLayout) LayoutInflater.from(thankActivity).inflate(R.layout.native_fb, thankActivity.nativeAdContainer, false);
            thankActivity.nativeAdContainer.addView(thankActivity.adLayout);
            LinearLayout adChoicesContainer = thankActivity.findViewById(R.id.ad_choices_container);
            // The AdChoices control goes in at index 0 of ad_choices_container, after that
            // container is emptied.
            AdOptionsView adOptionsView = new AdOptionsView(thankActivity, thankActivity.nativeAd, thankActivity.nativeAdContainer);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            TextView sponsoredLabel = thankActivity.adLayout.findViewById(R.id.native_ad_sponsored_label);

            AdIconView nativeAdIcon = thankActivity.adLayout.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = thankActivity.adLayout.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = thankActivity.adLayout.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = thankActivity.adLayout.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = thankActivity.adLayout.findViewById(R.id.native_ad_body);
            Button nativeAdCallToAction = thankActivity.adLayout.findViewById(R.id.native_ad_call_to_action);
            android.view.ViewGroup.LayoutParams lp = nativeAdMedia.getLayoutParams();
            // The media height is a fifth of the screen height, e.g. 1920 px gives 384 px, and the
            // media fills the parent's width.
            lp.height = SplashScreen.screenHeight / 5;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            nativeAdMedia.setLayoutParams(lp);

            nativeAdTitle.setText(thankActivity.nativeAd.getAdvertiserName());
            nativeAdBody.setText(thankActivity.nativeAd.getAdBodyText());
            nativeAdSocialContext.setText(thankActivity.nativeAd.getAdSocialContext());
            // Without a call to action the button is INVISIBLE rather than GONE, so its space
            // stays in the layout.
            nativeAdCallToAction.setVisibility(thankActivity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(thankActivity.nativeAd.getAdCallToAction());
            sponsoredLabel.setText(thankActivity.nativeAd.getSponsoredTranslation());
            // Only the title and the call-to-action button are listed as clickable. The media and
            // icon views are passed to registerViewForInteraction separately.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            thankActivity.nativeAd.registerViewForInteraction(thankActivity.adLayout, nativeAdMedia, nativeAdIcon, clickableViews);
            Log.e("mmm","FB Native ad load: ");
        }
    }

    public void onError(Ad ad, AdError error) {

        // A failed load hands control to ThankActivity.loadNativeAd with the same activity; this
        // method changes no visibility itself.
        ThankActivity.loadNativeAd(this.activity);
        Log.e("mmm","FB Native ad failed to load: ");

    }

    /**
     * The impression, click and media-download callbacks are required by NativeAdListener and do
     * nothing here.
     */
    public void onLoggingImpression(Ad ad) {
    }


    public ThankFacebookNativeListener(ThankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
