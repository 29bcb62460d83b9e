package app.gallery.ads;

import android.view.View;

import h.d.b.c.a.c;

/**
 * On any load error, shows the fallback layout instead of the ad placeholder.
 */
public class AdFailedListener extends c {
    public final StatusVideoFragment.VideoAdapter.AdViewHolder holder;
    public AdFailedListener(StatusVideoFragment.VideoAdapter.AdViewHolder holder){
        this.holder=holder;
    }
    @Override
    public void s(int errorCode) {
        this.holder.adLayout.setVisibility(View.VISIBLE);
        this.holder.placeholderLayout.setVisibility(View.GONE);
    }
}
