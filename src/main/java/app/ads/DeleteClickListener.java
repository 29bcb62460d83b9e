package app.ads;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.lanrira.likeevideostatus.Activity.MainActivity;
import com.lanrira.likeevideostatus.Activity.VideoPlayer;
import com.lanrira.likeevideostatus.R;

import java.io.File;

/**
 * Only asks for confirmation. The work is done by DeleteConfirmListener, which gets the url and
 * position captured at click time.
 */
public class DeleteClickListener implements View.OnClickListener {

    public final VideoPlayer.PlayerAdapter adapter;

    public final int position;

    public DeleteClickListener(VideoPlayer.PlayerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Path separators in the title become underscores so the name stays one path segment; for
        // example, "a/b" gives "a_b".
        adapter.fileName = adapter.videos.get(position).gettitle().replace(File.separatorChar, '_');
        File file = new File(adapter.downloadDir + "/" + MainActivity.folderName + "/" + adapter.fileName);

        Log.e("namevideo", "onClick: " + file.toString());

        String url = adapter.videos.get(position).getVideourl();
        adapter.videos.get(position).gettitle();

        // Ask for confirmation before deleting the video
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle("Delete Video");
        builder.setMessage("Are You Sure To Delete This Video!");
        builder.setPositiveButton("Delete", new DeleteConfirmListener(adapter, url, position));
        builder.setNegativeButton("Cancel", new DeleteCancelListener(adapter));
        AlertDialog dialog = builder.create();
        dialog.show();

        // getButton returns null until the dialog has been created, so the button styling must
        // come after create() and show().
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextColor(g.h.e.a.c(adapter.context, R.color.text_color));
        positiveButton.setBackgroundColor(g.h.e.a.c(adapter.context, android.R.color.transparent));
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setTextColor(g.h.e.a.c(adapter.context, R.color.text_color));
        negativeButton.setBackgroundColor(g.h.e.a.c(adapter.context, android.R.color.transparent));
    }
}
