/*
 * Fills the player screen's banner slot with a Facebook native banner. Only the NativeBannerAd
 * held in player.nativeBannerAd is drawn: onAdLoaded hides tempLayout, inflates native_fb_small
 * into nativeAdContainer, fills advertiser name, body, sponsored label and call-to-action, and
 * registers title and button for clicks. An error sends control back to DownPlayer.loadAd; the
 * other callbacks are empty.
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
import com.lanrira.likeevideostatus.Down.DownPlayer;
import com.lanrira.likeevideostatus.R;

import java.util.ArrayList;

/**
 * Renders a Facebook native banner into the DownPlayer's nativeAdContainer once it loads. Load failures
 * are passed back to DownPlayer.loadAd.
 */
public class FbSmallPlayerAdListener implements NativeAdListener {
    /**
     * The DownPlayer activity, used as inflater and AdOptionsView context and owner of the views
     * and ad filled here.
     */
    public final DownPlayer player;

    public FbSmallPlayerAdListener(DownPlayer player) {
        this.player = player;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Every error goes back to DownPlayer.loadAd without looking at adError.
        DownPlayer.loadAd(player);
        Log.e("mmm", "............Failed FB Small native:: ");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shown before the check below, so a mismatched callback leaves the container visible with
        // nothing new added.
        player.tempLayout.setVisibility(View.GONE);
        player.nativeAdContainer.setVisibility(View.VISIBLE);
        NativeBannerAd nativeBannerAd = player.nativeBannerAd;
        // A callback for any ad other than the one the player holds skips rendering and only logs.
        if (nativeBannerAd != null && nativeBannerAd == ad) {
            // Inflate Native Banner Ad into Container
            player.adLinearLayout = (LinearLayout) LayoutInflater.from(player)
                    .inflate(R.layout.native_fb_small, player.nativeAdContainer, false);
            // attachToRoot was false, so the layout joins the container only here, after any
            // children it already has.
            player.nativeAdContainer.addView(player.adLinearLayout);
            AdIconView iconView = player.adLinearLayout.findViewById(R.id.native_ad_icon);
            LinearLayout adChoicesContainer = player.adLinearLayout.findViewById(R.id.ad_choices_container);
            // The AdChoices view is tied to this ad and placed at index 0 of its cleared
            // container.
            AdOptionsView adOptionsView = new AdOptionsView(player, nativeBannerAd, player.nativeAdContainer);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            TextView titleView = player.adLinearLayout.findViewById(R.id.native_ad_title);
            Button callToActionButton = player.adLinearLayout.findViewById(R.id.native_ad_call_to_action);
            titleView.setText(nativeBannerAd.getAdvertiserName());
            ((TextView) player.adLinearLayout.findViewById(R.id.native_ad_body)).setText(nativeBannerAd.getAdBodyText());
            ((TextView) player.adLinearLayout.findViewById(R.id.native_ad_sponsored_label)).setText(nativeBannerAd.getSponsoredTranslation());
            // A missing call to action hides the button while keeping its place in the layout.
            callToActionButton.setVisibility(!nativeBannerAd.hasCallToAction() ? View.INVISIBLE : View.VISIBLE);
            callToActionButton.setText(nativeBannerAd.getAdCallToAction());
            // Title and button become the clickable views; the icon goes in as its own argument.
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(titleView);
            clickableViews.add(callToActionButton);
            nativeBannerAd.registerViewForInteraction(player.adLinearLayout, iconView, clickableViews);
        }
        Log.e("mmm", "............Load FB Small native:: ");
    }

    /**
     * Click, impression and media-download events are ignored.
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
