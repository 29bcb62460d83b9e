package app.gallery.ads;

import android.view.View;

public class GoogleHolderFailListener extends h.d.b.c.a.c {

    public final PhotosFragment.PhotoAdapter.AdHolder holder;

    public GoogleHolderFailListener(PhotosFragment.PhotoAdapter.AdHolder adHolder) {
        this.holder = adHolder;
    }

    @Override
    public void s(int i) {
        // A failed load keeps bigAdLayout shown and hides the placeholder, undoing the swap a
        // successful load makes.
        holder.bigAdLayout.setVisibility(View.VISIBLE);
        holder.adPlaceholder.setVisibility(View.GONE);
    }
}
