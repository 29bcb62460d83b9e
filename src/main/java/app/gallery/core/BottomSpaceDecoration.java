/*
 * Adds 120 pixels of bottom offset to the last adapter item only, so the end of the list does not
 * sit flush against the bottom edge.
 */
package app.gallery.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BottomSpaceDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();

        if (position == itemCount - 1) {
            outRect.bottom = 120;
        }
    }
}
