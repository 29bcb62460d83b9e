/*
 * Puts a freshly loaded native ad into one ad row of the video grid. The fragment keeps a single
 * current ad, so the previous one is destroyed before the new one is stored. A native ad layout is
 * then inflated, its asset views are registered and filled from the ad, and the finished view
 * replaces whatever the row's ad container held.
 */
package app.telnenor;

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

class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    private final VideoListFragment fragment;
    private final VideoListFragment.VideoAdapter.AdViewHolder holder;

    NativeAdLoadedListener(VideoListFragment fragment, VideoListFragment.VideoAdapter.AdViewHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }


    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

        // Show the ad.
        if (fragment.nativeAd != null)
            fragment.nativeAd.destroy();
        fragment.nativeAd = nativeAd;

        // The two containers are swapped only when the ad container is GONE, as AdFailureListener
        // leaves it; otherwise both keep their current visibility.
        if (holder.adContainer.getVisibility() == View.GONE) {
            holder.adContainer.setVisibility(View.VISIBLE);
            holder.bigAdContainer.setVisibility(View.GONE);
        }

        UnifiedNativeAdView adView = (UnifiedNativeAdView) fragment.getLayoutInflater().inflate(R.layout.native_google, null);

        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        final MediaView mediaView = adView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams param = mediaView.getLayoutParams();
        // The media view is an eighth of the screen height and spans the row's width; for example,
        // a 1920 px screen gives 240 px.
        param.height = SplashScreen.screenHeight / 8;
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;

        mediaView.setLayoutParams(param);
        adView.setMediaView(mediaView);
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // A missing body or call to action is made INVISIBLE and keeps its space, while a missing
        // icon is removed with GONE.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        adView.setNativeAd(nativeAd);

        holder.adContainer.removeAllViews();
        holder.adContainer.addView(adView);
    }
}
