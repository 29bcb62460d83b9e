package app.ads;

import android.util.Log;
import android.view.View;

import com.lanrira.likeevideostatus.Activity.MainPlayer;

/**
 * Failure callback. adPlaceholder and tempLayout are both hidden and nothing is shown in their
 * place.
 */
public class MainPlayerAdListener extends h.d.b.c.a.c {
    public final MainPlayer player;



    @Override
    public void s(int errorCode) {
        Log.e("mmm","............Fail ADmob Small native :: ");
        this.player.adPlaceholder.setVisibility(View.GONE);
        this.player.tempLayout.setVisibility(View.GONE);
    }

    public MainPlayerAdListener(MainPlayer player) {
        this.player = player;
    }

}
