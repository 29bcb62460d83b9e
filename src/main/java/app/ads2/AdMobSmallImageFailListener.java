package app.ads2;

import android.util.Log;
import android.view.View;

import com.lanrira.likeevideostatus.Down.DownImageView;

import h.d.b.c.a.c;

/**
 * On failure both the ad container and the loading view are hidden, collapsing the slot. The code
 * i is unused.
 */
public class AdMobSmallImageFailListener extends c {
    public final DownImageView imageView;

    public AdMobSmallImageFailListener(DownImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void s(int i) {
        Log.e("mmm", "............Fail ADmob Small native :: ");
        imageView.adMobContainer.setVisibility(View.GONE);
        imageView.loadingView.setVisibility(View.GONE);
    }


}
