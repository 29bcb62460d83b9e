/*
 * Fills a gallery ad row once its native ad arrives. The new ad replaces the fragment's previous
 * one, which is destroyed, and the holder's placeholder is shown in place of the small layout. A
 * native_google view is inflated and its media, icon, headline, body and call-to-action views are
 * bound through Helpers. Assets the ad lacks are hidden, and the finished view becomes the
 * placeholder's only child.
 */
package app.ads2;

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

public class NativeAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final GalleryFragment.ImageAdapter.AdViewHolder viewHolder;

    public NativeAdLoadListener(GalleryFragment.ImageAdapter.AdViewHolder adViewHolder) {
        this.viewHolder = adViewHolder;
    }


    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // destroy() is called on the previous ad before the new one replaces it in the fragment.
        if (this.viewHolder.adapter.fragment.nativeAd != null) {
            this.viewHolder.adapter.fragment.nativeAd.destroy();
        }
        this.viewHolder.adapter.fragment.nativeAd = unifiedNativeAd;
        // Layouts switch only when the placeholder is hidden, for example after
        // NativeAdFailListener ran for this holder.
        if (this.viewHolder.adPlaceholder.getVisibility() == View.GONE) {
            this.viewHolder.adPlaceholder.setVisibility(View.VISIBLE);
            this.viewHolder.adSmallLayout.setVisibility(View.GONE);
        }

        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.viewHolder.adapter.fragment.getLayoutInflater().inflate(R.layout.native_google, null);
        MediaView mediaView = (MediaView) Helpers.bindAdViews(adView, R.id.ad_app_icon, R.id.ad_headline, R.id.ad_body, R.id.ad_media);


        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // The media view is an eighth of the screen height tall and fills the parent's width.
        layoutParams.height = SplashScreen.screenHeight / 8;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        Helpers.bindMediaView(mediaView, layoutParams, adView, mediaView, R.id.ad_call_to_action);
        // The icon is hidden when the ad has none.
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            Helpers.bindIcon((ImageView) adView.getIconView(), unifiedNativeAd.getIcon().getDrawable(), adView, View.VISIBLE);
        }
        TextView textView = (TextView) adView.getHeadlineView();
        Object body = Helpers.bindHeadline(unifiedNativeAd, textView);
        // A missing body or call to action uses INVISIBLE rather than GONE, so the view keeps its
        // space and the ad layout does not shift.
        if (body == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Helpers.showBodyView(adView, View.VISIBLE)).setText(unifiedNativeAd.getBody());
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) Helpers.showCallToActionView(adView, View.VISIBLE)).setText(unifiedNativeAd.getCallToAction());
        }
        // The ad is attached after its asset views are set. Clearing the placeholder first means a
        // reloaded ad replaces the old view instead of stacking on it.
        adView.setNativeAd(unifiedNativeAd);
        this.viewHolder.adPlaceholder.removeAllViews();
        this.viewHolder.adPlaceholder.addView(adView);
    }
}
