/*
 * Builds and shows the delete confirmation for the video at one position of a
 * NewVideoPlayer.VideoAdapter. Each click writes the item's title-based name into the adapter's
 * shared fileName field and reads the item's url before the dialog opens. The confirm button goes
 * to DeleteVideoListener and the cancel button to NoOpClickListener. Both dialog buttons are
 * restyled after the dialog is shown.
 */
package app.ads;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.lanrira.likeevideostatus.Activity.MainActivity;
import com.lanrira.likeevideostatus.Activity.NewVideoPlayer;
import com.lanrira.likeevideostatus.R;

import java.io.File;

/**
 * Only asks for confirmation. The work is done by DeleteVideoListener, which gets the url and
 * position captured at click time.
 */
public class DeleteClickListener implements View.OnClickListener {

    /**
     * Supplies the list, context and download directory, and holds the shared fileName field
     * written on each click.
     */
    public final NewVideoPlayer.VideoAdapter adapter;

    /**
     * Fixed when the listener is built. A click reads this index as it stands then, so an index
     * outside videoList makes get throw.
     */
    public final int position;

    public DeleteClickListener(NewVideoPlayer.VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Separator characters become underscores, e.g. title "a/b" gives "a_b", so the name stays
        // a single path segment.
        adapter.fileName = adapter.videoList.get(position).gettitle().replace(File.separatorChar, '_');
        File file = new File(adapter.downloadDir + "/" + MainActivity.folderName + "/" + adapter.fileName);

        Log.e("namevideo", "onClick: " + file.toString());

        // Read now, before the dialog opens, so DeleteVideoListener receives this item's url even
        // if the list changes while the dialog is up.
        String url = adapter.videoList.get(position).getVideourl();

        // Ask for confirmation before deleting the video
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle("Delete Video");
        builder.setMessage("Are You Sure To Delete This Video!");
        builder.setPositiveButton("Delete", new DeleteVideoListener(adapter, url, position));
        builder.setNegativeButton("Cancel", new NoOpClickListener(adapter));
        AlertDialog dialog = builder.create();
        dialog.show();

        // AlertDialog creates its buttons only when it is shown, so this styling must come after
        // dialog.show().
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextColor(ContextCompat.getColor(adapter.context, R.color.text_color));
        positiveButton.setBackgroundColor(ContextCompat.getColor(adapter.context, android.R.color.transparent));
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setTextColor(ContextCompat.getColor(adapter.context, R.color.text_color));
        negativeButton.setBackgroundColor(ContextCompat.getColor(adapter.context, android.R.color.transparent));
    }
}
