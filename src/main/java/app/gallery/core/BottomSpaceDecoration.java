package app.gallery.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds 120 px below the last row only. A view with no holder gets -1, which matches only when the
 * count is 0.
 */
public class BottomSpaceDecoration extends RecyclerView.l_2 {

    @Override
    public void d(Rect outRect, View view, RecyclerView parent, RecyclerView.x state) {
        RecyclerView.a0 holder = RecyclerView.K(view);
        int position = holder != null ? holder.e() : -1;
        int itemCount = parent.getAdapter().a();

        if (position == itemCount - 1) {
            outRect.bottom = 120;
        }
    }
}
