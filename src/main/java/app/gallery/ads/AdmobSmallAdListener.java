/*
 * Fills Image_Activity's ad placeholder with a small AdMob native ad once one loads. The listener
 * puts the new ad in the activity's nativeAd field and hides the temporary layout. It then
 * inflates the small native layout and binds headline, body, icon and call-to-action through
 * Helpers before attaching the view. AdmobFailListener handles the failure path and hides the same
 * two views.
 */
package app.gallery.ads;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lanrira.likeevideostatus.R;
import com.lanrira.likeevideostatus.Whatsapp.Image_Activity;

import app.util.Helpers;

public class AdmobSmallAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Image_Activity activity;

    public AdmobSmallAdListener(Image_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        UnifiedNativeAdView adView;
        // The ad held so far has destroy() called on it before nativeAd takes the new one.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = unifiedNativeAd;
        activity.tempLayout.setVisibility(View.GONE);
        activity.adPlaceholder.setVisibility(View.VISIBLE);
        // Inflated with a null parent because the view is added to adPlaceholder by hand at the
        // end.
        adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_gl_small, null);

        // Bind the ad assets to the inflated view
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // A null result from bindHeadline hides the body as INVISIBLE, so it keeps its space in
        // the layout; otherwise the body is shown and given the ad's body text.
        if (Helpers.bindHeadline(unifiedNativeAd, (TextView) adView.getHeadlineView()) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Helpers.showBodyView(adView, View.VISIBLE)).setText(unifiedNativeAd.getBody());
        }
        // A missing icon is set GONE and frees its space, unlike body and call-to-action, which
        // only become INVISIBLE.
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
        adView.setNativeAd(unifiedNativeAd);

        // Clearing first keeps a single ad view in the placeholder when a later load arrives.
        activity.adPlaceholder.removeAllViews();
        activity.adPlaceholder.addView(adView);
        Log.e("mmm", "............Load ADmob Small native :: ");

    }

}
