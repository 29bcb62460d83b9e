package app.ads2;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lanrira.likeevideostatus.Activity.MainActivity;
import com.lanrira.likeevideostatus.Down.DownImageView;
import com.lanrira.likeevideostatus.R;

import common.helpers.Helpers;
import h.d.b.c.a.u.k_2;
import h.d.b.c.e.a.b5;

/**
 * Binds a loaded native ad into the DownImageView's adMobContainer using the small layout.
 */
public class AdMobSmallImageAdListener implements k_2.a {
    public final DownImageView imageView;

    public AdMobSmallImageAdListener(DownImageView imageView) {
        this.imageView = imageView;
    }


    @Override
    public void l(k_2 unifiedNativeAd) {
        // The ad held before has a() called on it before it is replaced. On the first load the
        // field is null and this is skipped.
        if (imageView.unifiedNativeAd != null) {
            imageView.unifiedNativeAd.a();
        }


        imageView.unifiedNativeAd = unifiedNativeAd;


        imageView.loadingView.setVisibility(View.GONE);
        imageView.adMobContainer.setVisibility(View.VISIBLE);

        // Needs MainActivity.instance to be set. The layout is inflated with no parent, so it
        // takes its layout params only when added to adMobContainer.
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
            ((TextView) Helpers.setBodyVisibility(adView, View.VISIBLE)).setText(unifiedNativeAd.b());
        }
        // Assumes every ad delivered here is a b5, or this throws ClassCastException. The icon
        // view is removed when c is null.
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
        // Set after all asset views are registered so the ad view knows which views belong to
        // which asset.
        adView.setNativeAd(unifiedNativeAd);


        // Cleared first so repeated loads replace the ad view instead of stacking.
        imageView.adMobContainer.removeAllViews();
        imageView.adMobContainer.addView(adView);

        Log.e("mmm", "............Load ADmob Small native :: ");

    }


}
