package app.ads2;

import android.util.Log;
import android.view.View;

import com.lanrira.likeevideostatus.Down.DownImageView;

import com.google.android.gms.ads.AdListener;

/**
 * On failure both the ad container and the loading view are hidden, collapsing the slot. The
 * errorCode is unused.
 */
public class AdMobSmallImageFailListener extends AdListener {
    public final DownImageView viewer;

    public AdMobSmallImageFailListener(DownImageView viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("mmm", "............Fail ADmob Small native :: ");
        viewer.adPlaceholder.setVisibility(View.GONE);
        viewer.tempLayout.setVisibility(View.GONE);
    }


}
