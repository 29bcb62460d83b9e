/*
 * Rating dialog that loads its layout, reads the stored "firsttime" value and wires its star bar
 * and two buttons to RatingChangeListener, DismissClickListener and RateClickListener, which read
 * the public fields set here.
 */
package app.gallery.core;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanrira.likeevideostatus.R;

public class RatingDialog extends Dialog {
    /**
     * Value of "firsttime" read once at construction, 0 if never saved; RateClickListener uses it
     * to decide whether to write the preference.
     */
    public int savedRating;

    public final Context context;
    /**
     * RatingChangeListener picks index 0 to 4 from the chosen rating.
     */
    public String[] ratingLabels = new String[]{"Bad", "Not Good", "Okay", "Very Good", "Grate !!!"};
    public RatingBar ratingBar;
    public TextView reviewText;
    public SharedPreferences preferences;
    public TextView notButton;
    public TextView okButton;

    public RatingDialog(final Context context) {
        super(context);
        this.context = context;

        // The layout must be set before the findViewById calls, which would otherwise return null.
        setContentView(R.layout.rating_dailog);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.savedRating = this.preferences.getInt("firsttime", 0);
        this.ratingBar = findViewById(R.id.rating_1);
        this.notButton = findViewById(R.id.tv_not);
        this.okButton = findViewById(R.id.tv_ok);
        this.reviewText = findViewById(R.id.tv_review);
        this.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        this.notButton.setOnClickListener(new DismissClickListener(this));
        this.okButton.setOnClickListener(new RateClickListener(this));

    }

}
