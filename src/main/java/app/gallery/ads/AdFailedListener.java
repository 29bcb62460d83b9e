/*
 * Handles a failed native ad request for one ad row: it shows the holder's adLayout and hides its
 * placeholderLayout, the opposite of what the loaded listener sets.
 */
package app.gallery.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;

public class AdFailedListener extends AdListener {
    public final StatusVideoFragment.VideoAdapter.AdViewHolder holder;
    public AdFailedListener(StatusVideoFragment.VideoAdapter.AdViewHolder holder){
        this.holder=holder;
    }
    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.holder.adLayout.setVisibility(View.VISIBLE);
        this.holder.placeholderLayout.setVisibility(View.GONE);
    }
}
