package app.gallery.ads;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lanrira.likeevideostatus.R;
import com.lanrira.likeevideostatus.Whatsapp.Image_Activity;

import h.d.b.c.a.u.k_2;
import h.d.b.c.e.a.b5;

/**
 * Binds a loaded Google native ad into the activity's small ad slot.
 */
public class AdmobSmallAdListener implements k_2.a {
    public final Image_Activity activity;

    public AdmobSmallAdListener(Image_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void l(k_2 unifiedNativeAd) {
        k_2 unifiedNativeAd1;
        UnifiedNativeAdView adView;
        // The ad held so far has a() called on it before adHelper takes the new one.
        if (activity.adHelper != null) {
            unifiedNativeAd1 = activity.adHelper;
            unifiedNativeAd1.a();
        }
        activity.adHelper = unifiedNativeAd;
        activity.tempLayout.setVisibility(View.GONE);
        activity.adPlaceholder.setVisibility(View.VISIBLE);
        // Inflated with no parent; it is attached through adPlaceholder below.
        adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_gl_small, null);

        // Bind the ad assets to the inflated view
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        if (h.b.a.a.a.f(unifiedNativeAd, (TextView) adView.getHeadlineView()) == null) {
            // The body is hidden with INVISIBLE, so its row keeps its height.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) h.b.a.a.a.D(adView, 0)).setText(unifiedNativeAd.b());
        }
        b5 adAssets = (b5) unifiedNativeAd;
        // With no icon asset, the icon view is removed from layout with GONE.
        if (adAssets.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            h.b.a.a.a.w((ImageView) adView.getIconView(), adAssets.c.b_3, adView, 0);
        }
        if (unifiedNativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) h.b.a.a.a.E(adView, 0)).setText(unifiedNativeAd.c());
        }
        adView.setNativeAd(unifiedNativeAd);

        // Cleared first so the placeholder never holds more than one ad view.
        activity.adPlaceholder.removeAllViews();
        activity.adPlaceholder.addView(adView);
        Log.e("mmm", "............Load ADmob Small native :: ");

    }

}
