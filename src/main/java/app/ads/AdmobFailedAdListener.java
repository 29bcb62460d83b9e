/*
 * When a native ad request fails, hides both the ad placeholder and the temporary layout on the
 * player screen, so neither an empty slot nor the interim view stays visible.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.lanrira.likeevideostatus.Activity.NewVideoPlayer;

public class AdmobFailedAdListener extends AdListener{

    private final NewVideoPlayer player;

    public AdmobFailedAdListener(NewVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
       Log.e("mmm", "............Fail ADmob Small native :: ");


        player.adPlaceholder.setVisibility(View.GONE);
        player.tempLayout.setVisibility(View.GONE);

    }
}
