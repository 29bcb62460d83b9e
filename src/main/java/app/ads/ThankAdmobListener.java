/*
 * Handles a failed AdMob native ad load on ThankActivity by hiding tempAdContainer and the ad
 * container and showing noNetworkLayout in place of empty ad space.
 */
package app.ads;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.lanrira.likeevideostatus.Activity.ThankActivity;

public class ThankAdmobListener extends AdListener {


    public final ThankActivity activity;
    public final FrameLayout container;

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.activity.tempAdContainer.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        this.activity.noNetworkLayout.setVisibility(View.VISIBLE);
        Log.e("mmm","Admob Native ad failed to load: ");
    }

    public ThankAdmobListener(ThankActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }
}
