/*
 * Shows a word for the current star value in the dialog's review text, taken from the ratingLabels
 * array.
 */
package app.gallery.core;

import android.widget.RatingBar;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final RatingDialog dialog;

    public RatingChangeListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

        // Ratings fall into bands one star wide, split at the half stars: 0 clears the text, [0.5,
        // 1.5) picks label 0, each next band picks the next label, and 4.5 or more picks label 4.
        // Example: 4.0 falls in [3.5, 4.5) and shows label 3.
        if (rating == 0.0) {
            this.dialog.reviewText.setText("");
        } else if (rating < 1.5 && rating >= 0.5) {
            this.dialog.reviewText.setText(this.dialog.ratingLabels[0]);
        } else if (rating < 2.5 && rating >= 1.5) {
            this.dialog.reviewText.setText(this.dialog.ratingLabels[1]);
        } else if (rating < 3.5 && rating >= 2.5) {
            this.dialog.reviewText.setText(this.dialog.ratingLabels[2]);
        } else if (!(rating >= 4.5) && !(rating < 3.5)) {

            this.dialog.reviewText.setText(this.dialog.ratingLabels[3]);
        } else {
            this.dialog.reviewText.setText(this.dialog.ratingLabels[4]);
        }

    }
}
