/*
 * Fills the image viewer's banner slot with a Facebook native banner. The ad it draws must be the
 * NativeBannerAd stored in viewer.nativeBannerAd; onAdLoaded hides tempLayout, inflates
 * native_fb_small into nativeAdContainer, fills advertiser name, body, sponsored label and
 * call-to-action, then registers the title and button for clicks. onError instead asks
 * DownImageView to load again, and the click, impression and media callbacks do nothing.
 */
package app.ads2;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.lanrira.likeevideostatus.Down.DownImageView;
import com.lanrira.likeevideostatus.R;

import java.util.ArrayList;

/**
 * Renders a Facebook native banner into the DownImageView's nativeAdContainer once it loads. Load
 * failures are passed back to DownImageView.loadAd.
 */
public class FbSmallAdListener implements NativeAdListener {
    /**
     * The activity that serves as inflater and AdOptionsView context and holds the container,
     * layouts and ad this listener fills.
     */
    public final DownImageView viewer;

    public FbSmallAdListener(DownImageView viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Any error, whatever its code, hands the slot back to DownImageView.loadAd; tempLayout is
        // left as it was.
        DownImageView.loadAd(viewer);
        Log.e("mmm", "............Failed FB Small native:: ");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The slot is switched before the ad check, so a callback for another ad still reveals the
        // container without adding anything new to it.
        viewer.tempLayout.setVisibility(View.GONE);
        viewer.nativeAdContainer.setVisibility(View.VISIBLE);
        NativeBannerAd nativeBannerAd = viewer.nativeBannerAd;
        // Only the ad instance currently held by viewer is rendered. A callback for any other
        // ad object only reaches the log line.
        if (nativeBannerAd != null && nativeBannerAd == ad) {
            // Inflate Native Banner Ad into Container
            viewer.adLinearLayout = (LinearLayout) LayoutInflater.from(viewer)
                    .inflate(R.layout.native_fb_small, viewer.nativeAdContainer, false);
            // Inflated with the container as parent only for layout params, so this addView is the
            // one attach; children already in the container are not removed.
            viewer.nativeAdContainer.addView(viewer.adLinearLayout);
            AdIconView iconView = viewer.adLinearLayout.findViewById(R.id.native_ad_icon);
            LinearLayout adChoicesContainer = viewer.adLinearLayout.findViewById(R.id.ad_choices_container);
            // The AdChoices control is built for this ad, and ad_choices_container is cleared
            // first so it holds just this one at index 0.
            AdOptionsView adOptionsView = new AdOptionsView(viewer, nativeBannerAd, viewer.nativeAdContainer);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            TextView titleView = viewer.adLinearLayout.findViewById(R.id.native_ad_title);
            Button callToActionButton = viewer.adLinearLayout.findViewById(R.id.native_ad_call_to_action);
            titleView.setText(nativeBannerAd.getAdvertiserName());
            ((TextView) viewer.adLinearLayout.findViewById(R.id.native_ad_body)).setText(nativeBannerAd.getAdBodyText());
            ((TextView) viewer.adLinearLayout.findViewById(R.id.native_ad_sponsored_label)).setText(nativeBannerAd.getSponsoredTranslation());
            // With no call to action the button is hidden but keeps its space; its text is still
            // set from getAdCallToAction.
            callToActionButton.setVisibility(!nativeBannerAd.hasCallToAction() ? View.INVISIBLE : View.VISIBLE);
            callToActionButton.setText(nativeBannerAd.getAdCallToAction());
            // Only the title and button are clickable; the icon view is passed to
            // registerViewForInteraction on its own.
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(titleView);
            clickableViews.add(callToActionButton);
            nativeBannerAd.registerViewForInteraction(viewer.adLinearLayout, iconView, clickableViews);
        }
        // Logged on every load callback, matched ad or not.
        Log.e("mmm", "............Load FB Small native:: ");
    }

    /**
     * Clicks, impressions and media downloads need no handling here.
     */
    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }


}
