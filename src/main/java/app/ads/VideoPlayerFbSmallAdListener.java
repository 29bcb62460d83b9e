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
import com.facebook.ads.NativeBannerAd;
import com.lanrira.likeevideostatus.Activity.NewVideoPlayer;
import com.lanrira.likeevideostatus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the small Audience Network native banner slot of a NewVideoPlayer. Any load failure hands
 * control to NewVideoPlayer.loadNativeAd.
 */
public class VideoPlayerFbSmallAdListener implements NativeAdListener {

    public final NewVideoPlayer player;

    public VideoPlayerFbSmallAdListener(NewVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("mmm", "............Failed FB Small native:: ");

        // Every error goes straight to NewVideoPlayer.loadNativeAd, whatever its code. No retry count
        // is kept here.
        NewVideoPlayer.loadNativeAd(player);

    }

    @Override
    public void onAdLoaded(Ad ad) {

        // The placeholder is hidden and the container shown before the identity check, so even a
        // callback for another ad swaps these two views.
        player.tempLayout.setVisibility(View.GONE);
        player.adContainer.setVisibility(View.VISIBLE);

        NativeBannerAd nativeBannerAd = player.bannerAd;
        // Only the ad currently held in player.bannerAd is rendered. A callback from any
        // other ad inflates nothing.
        if (nativeBannerAd != null && nativeBannerAd == ad) {
            // Inflate Native Banner Ad into Container
            player.linearContainer = (LinearLayout) LayoutInflater.from(player).inflate(R.layout.native_fb_small, player.adContainer, false);
            player.adContainer.addView(player.linearContainer);

            // Add the AdOptionsView
            AdIconView nativeAdIconView = player.linearContainer.findViewById(R.id.native_ad_icon);
            LinearLayout nativeAdChoicesContainer = player.linearContainer.findViewById(R.id.ad_choices_container);
            // The options view is tied to this ad and to the outer container. The choices slot is
            // emptied first so exactly one options view sits at index 0.
            AdOptionsView adOptionsView = new AdOptionsView(player, nativeBannerAd, player.adContainer);
            nativeAdChoicesContainer.removeAllViews();
            nativeAdChoicesContainer.addView(adOptionsView, 0);

            // Create native UI using the ad metadata.
            TextView nativeAdTitle = player.linearContainer.findViewById(R.id.native_ad_title);
            Button nativeAdCallToAction = player.linearContainer.findViewById(R.id.native_ad_call_to_action);

            //Set the Text.
            nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
            ((TextView) player.linearContainer.findViewById(R.id.native_ad_body)).setText(nativeBannerAd.getAdBodyText());
            ((TextView) player.linearContainer.findViewById(R.id.native_ad_sponsored_label)).setText(nativeBannerAd.getSponsoredTranslation());
            // INVISIBLE rather than GONE keeps the button's space, so the row does not reflow when
            // the ad has no call to action.
            nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());

            // Register the Title and CTA button to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            // Only the title and the button are registered as clickable; the icon view is passed
            // separately.
            nativeBannerAd.registerViewForInteraction(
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
    }
}
