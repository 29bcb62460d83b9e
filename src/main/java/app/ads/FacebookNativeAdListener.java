/*
 * Drives the small native ad slot on the player screen from the ad callbacks. On error it hands
 * back to NewVideoPlayer.loadNativeAd with this player. On load it swaps the temporary layout for
 * the ad container. When the loaded ad is the one held in player.bannerAd, it also inflates the
 * small layout into the container, fills it from the ad and registers its clickable views. The
 * media download, click and impression callbacks do nothing.
 */
package app.ads;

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
import com.lanrira.likeevideostatus.Activity.NewVideoPlayer;
import com.lanrira.likeevideostatus.R;

import java.util.ArrayList;
import java.util.List;

public class FacebookNativeAdListener implements NativeAdListener{

    private final NewVideoPlayer player;

    public FacebookNativeAdListener(NewVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("mmm", "............Failed FB Small native:: ");
        // Ad error callback
        NewVideoPlayer.loadNativeAd(player);
    }

    @Override
    public void onAdLoaded(Ad ad) {

        // The container is shown even when the identity check below fails, and in that case it
        // gets no new view.
        player.tempLayout.setVisibility(View.GONE);
        player.adContainer.setVisibility(View.VISIBLE);
        // Only show the ad this listener was loaded for
        if (player.bannerAd != null && player.bannerAd == ad) {
            // Inflate Native Ad into Container
            player.linearContainer = (LinearLayout) LayoutInflater.from(player).inflate(R.layout.native_fb_small, player.adContainer, false);
            // The layout is appended without clearing the container, so each matching load adds
            // one more child.
            player.adContainer.addView(player.linearContainer);

            // Add the AdOptionsView
            AdIconView nativeAdIconView = player.linearContainer.findViewById(R.id.native_ad_icon);
            LinearLayout adChoicesContainer = player.linearContainer.findViewById(R.id.ad_choices_container);
            // The options view goes first in its own container, which is emptied beforehand so it
            // holds exactly one.
            AdOptionsView adOptionsView = new AdOptionsView(player, player.bannerAd, player.adContainer);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            // Create native UI using the ad metadata.
            TextView nativeAdTitle = player.linearContainer.findViewById(R.id.native_ad_title);
            Button nativeAdCallToAction = player.linearContainer.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdTitle.setText(player.bannerAd.getAdvertiserName());
            ((TextView) player.linearContainer.findViewById(R.id.native_ad_body)).setText(player.bannerAd.getAdBodyText());
            TextView nativeAdSponsoredLabel = player.linearContainer.findViewById(R.id.native_ad_sponsored_label);
            nativeAdSponsoredLabel.setText(player.bannerAd.getSponsoredTranslation());
            // Without a call to action the button is INVISIBLE and keeps its space, yet its text
            // is still set.
            nativeAdCallToAction.setVisibility(player.bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(player.bannerAd.getAdCallToAction());
            // Only the title and the button are listed as clickable; the body and the sponsored
            // label are not.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // Register the Title and CTA button to listen for clicks.
            player.bannerAd.registerViewForInteraction(
                    player.linearContainer,
                    nativeAdIconView,
                    clickableViews);
        }
        Log.e("mmm", "............Load FB Small native:: ");
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback

    }
}
