/*
 * Shows a small Facebook native banner ad inside Image_Activity, and hands over to
 * Image_Activity.loadNativeAd when it fails. On load it hides the temporary layout, shows
 * nativeAdLayout and inflates the banner layout into it. It then fills title, body, sponsored
 * label and call-to-action from the activity's nativeBannerAd. The media, impression and click
 * callbacks do nothing.
 */
package app.gallery.ads;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdListener;
import com.lanrira.likeevideostatus.R;
import com.lanrira.likeevideostatus.Whatsapp.Image_Activity;

import java.util.ArrayList;

public class FbSmallAdListener implements NativeAdListener {
    public final Image_Activity activity;

    public FbSmallAdListener(Image_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("mmm", "............Failed FB Small native:: ");

        // On error, control passes to the activity's static loadNativeAd; this listener never
        // repeats the Facebook request itself.
        Image_Activity.loadNativeAd(activity);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.tempLayout.setVisibility(View.GONE);
        activity.nativeAdLayout.setVisibility(View.VISIBLE);
        if (activity.nativeBannerAd != null) {
            // Only the ad held in nativeBannerAd is rendered. A callback for any other ad, or one
            // arriving while the field is null, only logs the load.
            if (activity.nativeBannerAd == ad) {
                // Inflated with attachToRoot false and then added explicitly; the inflated view is
                // kept on the activity as adsLinear.
                activity.adsLinear = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.native_fb_small, activity.nativeAdLayout, false);
                activity.nativeAdLayout.addView(activity.adsLinear);
                AdIconView nativeAdIcon = activity.adsLinear.findViewById(R.id.native_ad_icon);
                LinearLayout adChoicesContainer = activity.adsLinear.findViewById(R.id.ad_choices_container);
                // The options view is built from the same banner ad and placed at index 0 of the
                // choices container after it is emptied.
                AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeBannerAd, activity.nativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
                TextView nativeAdTitle = activity.adsLinear.findViewById(R.id.native_ad_title);
                Button nativeAdCallToAction = activity.adsLinear.findViewById(R.id.native_ad_call_to_action);
                nativeAdTitle.setText(activity.nativeBannerAd.getAdvertiserName());
                TextView nativeAdBody = activity.adsLinear.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = activity.adsLinear.findViewById(R.id.native_ad_sponsored_label);
                nativeAdBody.setText(activity.nativeBannerAd.getAdBodyText());
                sponsoredLabel.setText(activity.nativeBannerAd.getSponsoredTranslation());
                // When there is no call-to-action the button becomes INVISIBLE rather than GONE,
                // so the row keeps its layout; its text is still set.
                nativeAdCallToAction.setVisibility(activity.nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(activity.nativeBannerAd.getAdCallToAction());
                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only title and call-to-action are registered as clickable views; the icon view
                // goes in its own argument.
                activity.nativeBannerAd.registerViewForInteraction(activity.adsLinear, nativeAdIcon, clickableViews);
            }
        }
        Log.e("mmm", "............Load FB Small native:: ");
    }
}
