/*
 * On a failed AdMob load for a photo-grid ad row, shows the holder's bigAdLayout and hides its ad
 * placeholder, the reverse of the success listener.
 */
package app.gallery.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;

public class GoogleHolderFailListener extends AdListener {

    public final PhotosFragment.PhotoAdapter.AdHolder holder;

    public GoogleHolderFailListener(PhotosFragment.PhotoAdapter.AdHolder adHolder) {
        this.holder = adHolder;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        holder.bigAdLayout.setVisibility(View.VISIBLE);
        holder.adPlaceholder.setVisibility(View.GONE);
    }
}
