package app.ads2;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lanrira.likeevideostatus.Activity.MainActivity;
import com.lanrira.likeevideostatus.Down.DownPlayer;
import com.lanrira.likeevideostatus.R;

import common.helpers.Helpers;
import h.d.b.c.a.u.k_2;
import h.d.b.c.e.a.b5;

/**
 * Binds a loaded native ad into the DownPlayer's adMobContainer using the small layout.
 */
public class AdMobSmallPlayerAdListener implements k_2.a {
    public final DownPlayer player;

    public AdMobSmallPlayerAdListener(DownPlayer player) {
        this.player = player;
    }


    @Override
    public void l(k_2 unifiedNativeAd) {
        // The previously held ad has a() called before it is replaced. This is skipped on the
        // first load, while the field is still null.
        if (player.unifiedNativeAd != null) {
            player.unifiedNativeAd.a();
        }


        player.unifiedNativeAd = unifiedNativeAd;


        player.loadingView.setVisibility(View.GONE);
        player.adMobContainer.setVisibility(View.VISIBLE);

        // Needs MainActivity.instance to be non-null. Layout params come from adMobContainer when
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
            ((TextView) Helpers.setBodyVisibility(adView, View.VISIBLE)).setText(unifiedNativeAd.b());
        }
        // Every ad delivered here must be a b5, or the cast throws. The icon view is removed when
        // c is null.
        b5 nativeAdImpl = (b5) unifiedNativeAd;
        if (nativeAdImpl.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            Helpers.bindIcon((ImageView) adView.getIconView(), nativeAdImpl.c.b_3, adView, View.VISIBLE);
        }
        if (unifiedNativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) Helpers.setCallToActionVisibility(adView, View.VISIBLE)).setText(unifiedNativeAd.c());
        }
        // Called after all asset views are registered on adView.
        adView.setNativeAd(unifiedNativeAd);


        // Cleared first so each load replaces the previous ad view rather than adding another.
        player.adMobContainer.removeAllViews();
        player.adMobContainer.addView(adView);

        Log.e("mmm", "............Load ADmob Small native :: ");

    }


}
