/*
 * Closes the rating dialog it was given without saving anything; RatingDialog attaches it to its
 * tv_not view.
 */
package app.gallery.core;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final RatingDialog dialog;
    public DismissClickListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
