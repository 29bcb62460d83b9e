package app.ads2;

import android.util.Log;
import android.view.View;

import com.lanrira.likeevideostatus.Down.DownImageView;

import com.google.android.gms.ads.AdListener;

/**
 * On failure both the ad container and the loading view are hidden, collapsing the slot. The code
 * i is unused.
 */
public class AdMobSmallImageFailListener extends AdListener {
    public final DownImageView imageView;

    public AdMobSmallImageFailListener(DownImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.e("mmm", "............Fail ADmob Small native :: ");
        imageView.adPlaceholder.setVisibility(View.GONE);
        imageView.tempLayout.setVisibility(View.GONE);
    }


}
