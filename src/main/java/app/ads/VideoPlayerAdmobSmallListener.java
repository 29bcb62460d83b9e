package app.ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.lanrira.likeevideostatus.Activity.NewVideoPlayer;

/**
 * On onAdFailedToLoad(int), both the ad placeholder and the temporary layout are hidden, leaving no ad area. No
 * other ad load starts from here.
 */
public class VideoPlayerAdmobSmallListener extends AdListener {

    public final NewVideoPlayer player;

    public VideoPlayerAdmobSmallListener(NewVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("mmm", "............Fail ADmob Small native :: ");
        player.adPlaceholder.setVisibility(View.GONE);
        player.tempLayout.setVisibility(View.GONE);
    }
}
