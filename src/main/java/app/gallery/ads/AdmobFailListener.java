/*
 * Handles a failed AdMob native ad load for Image_Activity. It hides both the ad placeholder and
 * the temporary layout, so no empty ad area is left on screen.
 */
package app.gallery.ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.lanrira.likeevideostatus.Whatsapp.Image_Activity;

public class AdmobFailListener extends AdListener {

    public final Image_Activity activity;

    public AdmobFailListener(Image_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("mmm", "............Fail ADmob Small native :: ");

        activity.adPlaceholder.setVisibility(View.GONE);
        activity.tempLayout.setVisibility(View.GONE);
    }
}
