package app.ads;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lanrira.likeevideostatus.Activity.NewVideoPlayer;
import com.lanrira.likeevideostatus.R;

import app.util.Helpers;

/**
 * Renders a loaded small Google native ad into NewVideoPlayer.adPlaceholder, replacing whatever ad
 * was held before.
 */
public class MainPlayerAdmobSmallListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final NewVideoPlayer player;

    public MainPlayerAdmobSmallListener(NewVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The previously held ad gets destroy() called before player.nativeAd is pointed at the new
        // one.
        UnifiedNativeAd previousAd = player.nativeAd;
        if (previousAd != null)
            previousAd.destroy();

        player.nativeAd = unifiedNativeAd;
        player.tempLayout.setVisibility(View.GONE);
        player.adPlaceholder.setVisibility(View.VISIBLE);

        UnifiedNativeAdView adView = (UnifiedNativeAdView) player.getLayoutInflater()
                .inflate(R.layout.native_gl_small, null);

        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        // A null result from bindHeadline hides the body with INVISIBLE, keeping its space.
        // Otherwise the body is shown and filled from unifiedNativeAd.getBody().
        if (Helpers.bindHeadline(unifiedNativeAd, (TextView) adView.getHeadlineView()) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Helpers.showBodyView(adView, View.VISIBLE)).setText(unifiedNativeAd.getBody());
        }

        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            Helpers.bindIcon((ImageView) adView.getIconView(), unifiedNativeAd.getIcon().getDrawable(), adView, View.VISIBLE);
        }

        // A null getCallToAction() hides the button but keeps its space in the layout.
        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) Helpers.showCallToActionView(adView, View.VISIBLE)).setText(unifiedNativeAd.getCallToAction());
        }
        // Set only after every asset view has been registered and filled.
        adView.setNativeAd(unifiedNativeAd);

        // Clearing first keeps at most one ad view in the placeholder.
        player.adPlaceholder.removeAllViews();
        player.adPlaceholder.addView(adView);

        Log.e("mmm", "............Load ADmob Small native :: ");
    }
}
