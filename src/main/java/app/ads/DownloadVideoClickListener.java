/*
 * Handles the download button for a NewVideoPlayer item. It makes sure the public Downloads
 * subfolder exists and derives the item's file name. It then reports the file as already saved,
 * calls the adapter's saveVideo when downloadMode is 3, or otherwise starts the adapter's
 * DownloadTask.
 */
package app.ads;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.lanrira.likeevideostatus.Activity.MainActivity;
import com.lanrira.likeevideostatus.Activity.NewVideoPlayer;
import com.lanrira.likeevideostatus.R;

import java.io.File;

public class DownloadVideoClickListener implements View.OnClickListener{

    private final NewVideoPlayer.VideoAdapter owner;
    private final int position;
    private final NewVideoPlayer.VideoAdapter.VideoViewHolder holder;


    public DownloadVideoClickListener(NewVideoPlayer.VideoAdapter owner, int position, NewVideoPlayer.VideoAdapter.VideoViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), MainActivity.folderName);
        if (!folder.exists()) {
            // mkdir creates only the final folder, not any missing parents.
            folder.mkdir();
        }
        owner.downloadUrl = owner.videoList.get(position).getVideourl();
        // Example: title "x/y" gives "x_y.mp4"; here ".mp4" is appended before sanitizing, and a
        // null title becomes "null.mp4".
        owner.fileName = toFileName(owner.videoList.get(position).gettitle() + ".mp4");
        File file = new File(owner.downloadDir + "/" + MainActivity.folderName + "/" + owner.fileName);
        if (file.exists()) {
            Toast.makeText(owner.context, "Video Already Downloaded!", Toast.LENGTH_SHORT).show();
        } else if (NewVideoPlayer.downloadMode == 3) {
            owner.saveVideo(owner.downloadUrl);
        } else {
            owner.new DownloadTask().execute(owner.downloadUrl);
            // Only a playing video is paused, and its button is shown with the play icon so the
            // screen matches the new state.
            if (NewVideoPlayer.exoPlayer.getPlayWhenReady()) {
                NewVideoPlayer.exoPlayer.setPlayWhenReady(false);
                holder.playButton.setVisibility(View.VISIBLE);
                holder.playButton.setImageResource(R.drawable.ic_play);
            }
        }
    }

    /**
     * Slashes become underscores; the name always has ".mp4" appended before it arrives here.
     */
    private static String toFileName(String name) {
        return name.replaceAll("[/\\\\]", "_");
    }
}
