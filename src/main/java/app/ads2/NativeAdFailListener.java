/*
 * When a native ad fails to load, hides the ad placeholder of the row that asked for it and keeps
 * that row's small layout visible.
 */
package app.ads2;

import android.view.View;

import com.google.android.gms.ads.AdListener;

public class NativeAdFailListener extends AdListener {
    public final GalleryFragment.ImageAdapter.AdViewHolder viewHolder;


    public NativeAdFailListener(GalleryFragment.ImageAdapter.AdViewHolder adViewHolder) {
        this.viewHolder = adViewHolder;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.viewHolder.adSmallLayout.setVisibility(View.VISIBLE);

        this.viewHolder.adPlaceholder.setVisibility(View.GONE);

    }
}
