package app.ads;

import android.util.Log;
import android.view.View;

import com.lanrira.likeevideostatus.Activity.VideoPlayer;

/**
 * On s(int), both the ad placeholder and the temporary layout are hidden, leaving no ad area. No
 * other ad load starts from here.
 */
public class VideoPlayerAdmobSmallListener extends h.d.b.c.a.c {

    public final VideoPlayer player;

    public VideoPlayerAdmobSmallListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void s(int i) {
        Log.e("mmm", "............Fail ADmob Small native :: ");
        player.adPlaceholder.setVisibility(View.GONE);
        player.adTempLayout.setVisibility(View.GONE);
    }
}
