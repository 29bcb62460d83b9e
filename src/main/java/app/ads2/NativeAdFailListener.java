package app.ads2;

import android.view.View;

import h.d.b.c.a.c;

/**
 * On failure the row falls back to adSmallLayout and hides adPlaceholder.
 */
public class NativeAdFailListener extends c {
    public final GalleryFragment.ImageAdapter.AdViewHolder viewHolder;


    public NativeAdFailListener(GalleryFragment.ImageAdapter.AdViewHolder adViewHolder) {
        this.viewHolder = adViewHolder;
    }

    @Override
    public void s(int errorCode) {
        this.viewHolder.adSmallLayout.setVisibility(View.VISIBLE);

        this.viewHolder.adPlaceholder.setVisibility(View.GONE);

    }
}
