/*
 * Hides MainPlayer's adPlaceholder and tempLayout when an AdMob ad fails to load, so no empty ad
 * space remains; every other callback keeps the base AdListener behaviour.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.lanrira.likeevideostatus.Activity.MainPlayer;

public class MainPlayerAdListener extends com.google.android.gms.ads.AdListener {
    public final MainPlayer player;



    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("mmm","............Fail ADmob Small native :: ");
        this.player.adPlaceholder.setVisibility(View.GONE);
        this.player.tempLayout.setVisibility(View.GONE);
    }

    public MainPlayerAdListener(MainPlayer player) {
        this.player = player;
    }

}
