package app.ads2;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lanrira.likeevideostatus.Activity.MainActivity;
import com.lanrira.likeevideostatus.Down.DownPlayer;
import com.lanrira.likeevideostatus.R;

import app.util.Helpers;

/**
 * Binds a loaded native ad into the DownPlayer's adPlaceholder using the small layout.
 */
public class AdMobSmallPlayerAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final DownPlayer player;

    public AdMobSmallPlayerAdListener(DownPlayer player) {
        this.player = player;
    }


    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The previously held ad has destroy() called before it is replaced. This is skipped on the
        // first load, while the field is still null.
        if (player.unifiedNativeAd != null) {
            player.unifiedNativeAd.destroy();
        }


        player.unifiedNativeAd = unifiedNativeAd;


        player.tempLayout.setVisibility(View.GONE);
        player.adPlaceholder.setVisibility(View.VISIBLE);

        // Needs MainActivity.instance to be non-null. Layout params come from adPlaceholder when
        // the view is added below.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) MainActivity.instance.getLayoutInflater().inflate(R.layout.native_gl_small, null);

        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // The body is shown only when binding the headline returns non-null. Otherwise it is made
        // invisible.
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
        // Called after all asset views are registered on adView.
        adView.setNativeAd(unifiedNativeAd);


        // Cleared first so each load replaces the previous ad view rather than adding another.
        player.adPlaceholder.removeAllViews();
        player.adPlaceholder.addView(adView);

        Log.e("mmm", "............Load ADmob Small native :: ");

    }


}
