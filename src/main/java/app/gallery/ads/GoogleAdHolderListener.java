/*
 * Fills one ad row of the photo grid with an AdMob native ad once it loads. The listener stores
 * the ad in PhotosFragment's static cachedAd and shows the holder's placeholder in place of its
 * bigAdLayout. It then inflates the native_google layout and binds media, icon, headline, body and
 * call-to-action through Helpers before attaching the view. GoogleHolderFailListener handles the
 * failure path for the same holder.
 */
package app.gallery.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lanrira.likeevideostatus.Activity.SplashScreen;
import com.lanrira.likeevideostatus.R;

import app.util.Helpers;

public class GoogleAdHolderListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final PhotosFragment.PhotoAdapter.AdHolder holder;

    public GoogleAdHolderListener(PhotosFragment.PhotoAdapter.AdHolder adHolder) {
        this.holder = adHolder;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

        // cachedAd is static, so a load in one holder calls destroy() on the ad a different holder
        // loaded before.
        if (PhotosFragment.cachedAd != null) {
            PhotosFragment.cachedAd.destroy();
        }
        PhotosFragment.cachedAd = unifiedNativeAd;

        // Visibility is only flipped when the placeholder is GONE. If it is already visible,
        // bigAdLayout keeps whatever visibility it had.
        if (holder.adPlaceholder.getVisibility() == View.GONE) {
            holder.adPlaceholder.setVisibility(View.VISIBLE);
            holder.bigAdLayout.setVisibility(View.GONE);
        }

        // Inflated through the adapter's activity with no parent, since the view is added to
        // adPlaceholder by hand at the end.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) holder.photoAdapter.activity.getLayoutInflater().inflate(R.layout.native_google, null);

        // Bind the ad assets to the inflated view
        MediaView mediaView = (MediaView) Helpers.bindAdViews(adView, R.id.ad_app_icon, R.id.ad_headline, R.id.ad_body, R.id.ad_media);
        // The media view's existing layout params are changed in place and then handed to
        // bindMediaView.
        ViewGroup.LayoutParams params = mediaView.getLayoutParams();
        // Media height is an eighth of the screen, e.g. 1920 gives 240.
        params.height = SplashScreen.screenHeight / 8;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        Helpers.bindMediaView(mediaView, params, adView, mediaView, R.id.ad_call_to_action);
        // A missing icon is set GONE and frees its space, while a missing body or call-to-action
        // below only becomes INVISIBLE.
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            Helpers.bindIcon((ImageView) adView.getIconView(), unifiedNativeAd.getIcon().getDrawable(), adView, View.VISIBLE);
        }
        if (Helpers.bindHeadline(unifiedNativeAd, (TextView) adView.getHeadlineView()) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Helpers.showBodyView(adView, View.VISIBLE)).setText(unifiedNativeAd.getBody());
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) Helpers.showCallToActionView(adView, View.VISIBLE)).setText(unifiedNativeAd.getCallToAction());
        }
        adView.setNativeAd(unifiedNativeAd);

        // Clearing first keeps a single ad view in the placeholder even if this holder receives a
        // second load.
        holder.adPlaceholder.removeAllViews();
        holder.adPlaceholder.addView(adView);
    }
}
