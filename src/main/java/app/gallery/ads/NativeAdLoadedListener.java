package app.gallery.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lanrira.likeevideostatus.Activity.SplashScreen;
import com.lanrira.likeevideostatus.R;

import h.d.b.c.a.u.k_2;
import h.d.b.c.e.a.b5;

/**
 * Shows a loaded native ad inside the holder's placeholder, hiding the fallback layout.
 */
public class NativeAdLoadedListener implements k_2.a {
    public final StatusVideoFragment.VideoAdapter.AdViewHolder holder;
    public NativeAdLoadedListener(StatusVideoFragment.VideoAdapter.AdViewHolder holder){
        this.holder=holder;
    }
    @Override
    public void l(k_2 unifiedNativeAd) {
        // The ad is stored on the fragment, so only the most recently loaded ad is kept across all
        // ad holders.
        k_2 ad = this.holder.adapter.fragment.nativeAd;
        if (ad != null) {
            ad.a();
        }
        this.holder.adapter.fragment.nativeAd = unifiedNativeAd;
        // Undoes the failure listener's state when an ad arrives after an earlier error.
        if (this.holder.placeholderLayout.getVisibility() == View.GONE) {
            this.holder.placeholderLayout.setVisibility(View.VISIBLE);
            this.holder.adLayout.setVisibility(View.GONE);
        }

        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) this.holder.adapter.activity.getLayoutInflater().inflate(R.layout.native_google, null);
        MediaView mediaView;
        mediaView = (MediaView) h.b.a.a.a.F(unifiedNativeAdView, R.id.ad_app_icon, R.id.ad_headline, R.id.ad_body, R.id.ad_media);
        ViewGroup.LayoutParams params=mediaView.getLayoutParams();
        // The media view is one eighth of the screen height, e.g. 2000 px gives 250 px.
        params.height = SplashScreen.screenHeight/8;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        h.b.a.a.a.y(mediaView, params, unifiedNativeAdView, mediaView, R.id.ad_call_to_action);

        if (((b5) unifiedNativeAd).c == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            h.b.a.a.a.w((ImageView) unifiedNativeAdView.getIconView(), ((b5) unifiedNativeAd).c.b_3, unifiedNativeAdView, 0);
        }

        if(h.b.a.a.a.f(unifiedNativeAd,(TextView) unifiedNativeAdView.getHeadlineView())
          ==null){
          // INVISIBLE rather than GONE keeps the card's layout size when the text is absent.
          unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        }else{
            ((TextView) h.b.a.a.a.D(unifiedNativeAdView, 0)).setText(unifiedNativeAd.b());
        }

        if (unifiedNativeAd.c() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) h.b.a.a.a.E(unifiedNativeAdView, 0)).setText(unifiedNativeAd.c());
        }

        // The ad is bound only after every asset view has been filled.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
        // Clearing first keeps a single ad view in the placeholder when another ad loads for this
        // holder.
        this.holder.placeholderLayout.removeAllViews();
        this.holder.placeholderLayout.addView(unifiedNativeAdView);
    }
}
