package app.ads2;

import android.util.Log;
import android.view.View;

import com.lanrira.likeevideostatus.Down.DownPlayer;

import h.d.b.c.a.c;

/**
 * On failure the ad container and the loading view are both hidden, so the slot collapses. The
 * code i is not used.
 */
public class AdMobSmallPlayerFailListener extends c {
    public final DownPlayer player;

    public AdMobSmallPlayerFailListener(DownPlayer player) {
        this.player = player;
    }

    @Override
    public void s(int i) {
        Log.e("mmm", "............Fail ADmob Small native :: ");
        player.adMobContainer.setVisibility(View.GONE);
        player.loadingView.setVisibility(View.GONE);
    }


}
