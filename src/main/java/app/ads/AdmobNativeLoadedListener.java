/*
 * Renders a freshly loaded native ad into the player's ad placeholder. The callback stores the ad
 * on the player and swaps the temporary layout for the placeholder. It then inflates a small
 * native ad view and fills headline, body, icon and call to action from the ad. Last, it binds the
 * ad to that view and replaces whatever the placeholder held before.
 */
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

public class AdmobNativeLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener{

    private final NewVideoPlayer player;

    public AdmobNativeLoadedListener(NewVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // The previous ad is destroyed before it is replaced, so nativeAd holds only the
        // newest ad.
        if (player.nativeAd != null) {
            player.nativeAd.destroy();
        }
        player.nativeAd = ad;


        // The temporary layout is hidden and the placeholder shown before content is added, the
        // reverse of what the failure listener does.
        player.tempLayout.setVisibility(View.GONE);
        player.adPlaceholder.setVisibility(View.VISIBLE);
        UnifiedNativeAdView adView =
                (UnifiedNativeAdView) player.getLayoutInflater()
                        .inflate(R.layout.native_gl_small, null);

        // Each asset view is registered on the ad view before setNativeAd is called, so the ad
        // view knows which child shows which asset.
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        // A missing body or call to action uses INVISIBLE, which keeps its space in the layout,
        // while a missing icon uses GONE and collapses it.
        if (ad.getBody() == null) {
           adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(ad.getBody());
        }

           if (ad.getIcon() == null) {
               adView.getIconView().setVisibility(View.GONE);
           } else {
               ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
               adView.getIconView().setVisibility(View.VISIBLE);
           }

        if (ad.getCallToAction() == null) {
           adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
           adView.getCallToActionView().setVisibility(View.VISIBLE);
           ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        }

        adView.setNativeAd(ad);

        // Clearing first keeps exactly one ad view in the placeholder when ads load repeatedly.
        player.adPlaceholder.removeAllViews();
        player.adPlaceholder.addView(adView);
        Log.e("mmm", "............Load ADmob Small native :: ");
    }
}
