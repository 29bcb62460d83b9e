/*
 * Handles a failed native ad request for one ad row by showing the row's big placeholder container
 * and hiding the container meant for the loaded ad.
 */
package app.telnenor;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class  AdFailureListener extends AdListener {
    private final VideoListFragment.VideoAdapter.AdViewHolder holder;

     AdFailureListener(VideoListFragment.VideoAdapter.AdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        holder.bigAdContainer.setVisibility(View.VISIBLE);
        holder.adContainer.setVisibility(View.GONE);
    }
}
