package app.ads2;

import android.util.Log;
import android.view.View;

import com.lanrira.likeevideostatus.Down.DownPlayer;

import com.google.android.gms.ads.AdListener;

/**
 * On failure the ad container and the loading view are both hidden, so the slot collapses. The
 * errorCode is not used.
 */
public class AdMobSmallPlayerFailListener extends AdListener {
    public final DownPlayer player;

    public AdMobSmallPlayerFailListener(DownPlayer player) {
        this.player = player;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("mmm", "............Fail ADmob Small native :: ");
        player.adPlaceholder.setVisibility(View.GONE);
        player.tempLayout.setVisibility(View.GONE);
    }


}
