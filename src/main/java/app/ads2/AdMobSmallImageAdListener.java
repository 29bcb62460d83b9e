package app.ads2;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lanrira.likeevideostatus.Activity.MainActivity;
import com.lanrira.likeevideostatus.Down.DownImageView;
import com.lanrira.likeevideostatus.R;

import app.util.Helpers;

/**
 * Binds a loaded native ad into the DownImageView's adPlaceholder using the small layout.
 */
public class AdMobSmallImageAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final DownImageView viewer;

    public AdMobSmallImageAdListener(DownImageView viewer) {
        this.viewer = viewer;
    }


    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The ad held before has destroy() called on it before it is replaced. On the first load the
        // field is null and this is skipped.
        if (viewer.unifiedNativeAd != null) {
            viewer.unifiedNativeAd.destroy();
        }


        viewer.unifiedNativeAd = unifiedNativeAd;


        viewer.tempLayout.setVisibility(View.GONE);
        viewer.adPlaceholder.setVisibility(View.VISIBLE);

        // Needs MainActivity.instance to be set. The layout is inflated with no parent, so it
        // takes its layout params only when added to adPlaceholder.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) MainActivity.instance.getLayoutInflater().inflate(R.layout.native_gl_small, null);

        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // The body is shown only when binding the headline returns non-null. Otherwise the body is
        // hidden while keeping its space.
        if (Helpers.bindHeadline(unifiedNativeAd, (TextView) adView.getHeadlineView()) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Helpers.showBodyView(adView, View.VISIBLE)).setText(unifiedNativeAd.getBody());
        }
        // The icon view is removed when the ad has no icon.
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            Helpers.bindIcon((ImageView) adView.getIconView(), unifiedNativeAd.getIcon().getDrawable(), adView, View.VISIBLE);
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) Helpers.showCallToActionView(adView, View.VISIBLE)).setText(unifiedNativeAd.getCallToAction());
        }
        // Set after all asset views are registered so the ad view knows which views belong to
        // which asset.
        adView.setNativeAd(unifiedNativeAd);


        // Cleared first so repeated loads replace the ad view instead of stacking.
        viewer.adPlaceholder.removeAllViews();
        viewer.adPlaceholder.addView(adView);

        Log.e("mmm", "............Load ADmob Small native :: ");

    }


}
