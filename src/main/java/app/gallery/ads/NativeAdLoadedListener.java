/*
 * Shows a loaded native ad in one ad row of the video grid. It destroys the ad the fragment held
 * before, stores the new one there and makes the holder's placeholder visible again. It then
 * inflates the ad layout and fills its media, icon, headline, body and call-to-action views
 * through Helpers. Last, it registers the ad with that view and puts the view into the
 * placeholder.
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

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final StatusVideoFragment.VideoAdapter.AdViewHolder holder;
    public NativeAdLoadedListener(StatusVideoFragment.VideoAdapter.AdViewHolder holder){
        this.holder=holder;
    }
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The fragment keeps one ad at a time, so the previous one is destroyed before its
        // reference is overwritten.
        UnifiedNativeAd ad = this.holder.adapter.fragment.nativeAd;
        if (ad != null) {
            ad.destroy();
        }
        this.holder.adapter.fragment.nativeAd = unifiedNativeAd;
        // Undoes a failed listener's state: the placeholder is shown and adLayout hidden.
        if (this.holder.placeholderLayout.getVisibility() == View.GONE) {
            this.holder.placeholderLayout.setVisibility(View.VISIBLE);
            this.holder.adLayout.setVisibility(View.GONE);
        }

        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) this.holder.adapter.activity.getLayoutInflater().inflate(R.layout.native_google, null);
        MediaView mediaView = (MediaView) Helpers.bindAdViews(unifiedNativeAdView, R.id.ad_app_icon, R.id.ad_headline, R.id.ad_body, R.id.ad_media);
        ViewGroup.LayoutParams params=mediaView.getLayoutParams();
        // The media height is an eighth of the screen height; for example, 1920 px gives 240 px,
        // at full width.
        params.height = SplashScreen.screenHeight/8;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        Helpers.bindMediaView(mediaView, params, unifiedNativeAdView, mediaView, R.id.ad_call_to_action);

        if (unifiedNativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            Helpers.bindIcon((ImageView) unifiedNativeAdView.getIconView(), unifiedNativeAd.getIcon().getDrawable(), unifiedNativeAdView, View.VISIBLE);
        }

        // When the headline helper returns null, the body is hidden. INVISIBLE keeps the body's
        // space in the layout.
        if(Helpers.bindHeadline(unifiedNativeAd,(TextView) unifiedNativeAdView.getHeadlineView())
          ==null){
          unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        }else{
            ((TextView) Helpers.showBodyView(unifiedNativeAdView, View.VISIBLE)).setText(unifiedNativeAd.getBody());
        }

        if (unifiedNativeAd.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) Helpers.showCallToActionView(unifiedNativeAdView, View.VISIBLE)).setText(unifiedNativeAd.getCallToAction());
        }

        // The ad is registered only after all asset views are filled. removeAllViews then leaves
        // the new ad view as the placeholder's only child.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
        this.holder.placeholderLayout.removeAllViews();
        this.holder.placeholderLayout.addView(unifiedNativeAdView);
    }
}
