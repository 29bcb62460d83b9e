package app.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.lanrira.likeevideostatus.Activity.NewVideoPlayer;

import java.io.File;

/**
 * Confirm-button handler for deleting a saved video shown in NewVideoPlayer.
 */
public class DeleteVideoListener implements DialogInterface.OnClickListener{

    private final NewVideoPlayer.VideoAdapter owner;
    private final String filePath;
    private final int position;

    public DeleteVideoListener(NewVideoPlayer.VideoAdapter owner, String filePath, int position) {
        this.owner = owner;
        this.filePath = filePath;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(filePath);
        // A file that cannot be deleted keeps its entry, and the player stays open.
        if (!file.delete()) {
            Toast.makeText(owner.context, "Failed to Delete!", Toast.LENGTH_SHORT).show();
            return;
        }
        // position is fixed when the dialog is built, so the list must not change before the click
        // or a different entry is removed.
        owner.videoList.remove(position);
        // Sends the deleted path to the media scanner so it re-checks that file.
        owner.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file)));
        owner.notifyDataSetChanged();
        // Move on to the next video unless the current one was the last
        if (owner.videoPlayer.adapter.getItemCount() - 1 != NewVideoPlayer.startPosition)
            owner.videoPlayer.recyclerView.smoothScrollToPosition(NewVideoPlayer.startPosition + 1);
        Toast.makeText(owner.context, "Video Delete Successfully", Toast.LENGTH_SHORT).show();
        // Once the file is deleted, the player closes after the toast on both branches above.
        owner.videoPlayer.finish();
    }
}
