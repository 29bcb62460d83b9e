/*
 * Handles a failed AdMob native ad load on HomeActivity by hiding bigAdContainer and the ad
 * container and showing contentLayout, so the page shows its content rather than empty ad space.
 */
package app.ads;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.lanrira.likeevideostatus.Activity.HomeActivity;

public class HomeAdmobListener extends AdListener {
    public final HomeActivity activity;
    public final FrameLayout container;

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.bigAdContainer.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.VISIBLE);
        Log.e("mmm","Admob Native ad failed to load: ");
    }

    public HomeAdmobListener(HomeActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;


    }
}
