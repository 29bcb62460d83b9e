/*
 * Handles the rating dialog's confirm click. A rating of 3.5 or more marks the stored "firsttime"
 * preference, thanks the user and opens the app's store page, with a toast if no app can open the
 * store link. A lower rating just closes the dialog with a thank-you.
 */
package app.gallery.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public class RateClickListener implements View.OnClickListener {
    public final RatingDialog dialog;

    public RateClickListener(RatingDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {

        if (this.dialog.ratingBar.getRating() >= 3.5) {
            // Writes savedRating plus one only while it is below 1, so the stored value goes from
            // 0 to 1; commit writes synchronously.
            if (this.dialog.savedRating < 1) {
                SharedPreferences.Editor editor = this.dialog.preferences.edit();
                editor.putInt("firsttime", this.dialog.savedRating + 1);
                editor.commit();
            }

            Toast.makeText(this.dialog.context, "Thanks For Good Rating", Toast.LENGTH_SHORT).show();
            Intent goToMarket;
            try {
                goToMarket = new Intent(Intent.ACTION_VIEW);
                goToMarket.setData(Uri.parse(String.format("market://details?id=%s", this.dialog.context.getPackageName())));
                this.dialog.context.startActivity(goToMarket);
                this.dialog.dismiss();
                return;
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this.dialog.context, "You don't have Google Play Store installed", Toast.LENGTH_LONG).show();
                this.dialog.dismiss();
                return;
            }

        }
        this.dialog.dismiss();

        Toast.makeText(this.dialog.context, "Thanks For Rating", Toast.LENGTH_SHORT).show();

    }
}
