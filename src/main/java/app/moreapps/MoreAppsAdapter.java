/*
 * Shows one row per LogHolder in the list it is given. The count comes from items.size(), read on
 * every layout, so adding entries and notifying adds rows. onBindViewHolder sets nothing, so each
 * row stays a blank TextView whatever the item holds.
 */
package app.moreapps;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.logging.LogHolder;

import java.util.List;

/**
 * Adapter for the more-apps row of HomeActivity and ThankActivity over SplashScreen.moreAppsItems.
 * LogHolder carries no data, so each row is a plain empty TextView.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<LogHolder> items;

    public MoreAppsAdapter(Context context, List<LogHolder> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. Every
        // viewType gets the same bare TextView.
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
