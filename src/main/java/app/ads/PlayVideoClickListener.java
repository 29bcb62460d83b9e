/*
 * Shares a NewVideoPlayer item through the adapter's shareVideo. Mode 2 shares the remote URL at
 * once, and an existing saved file is shared by its absolute path. A missing file is saved with
 * saveVideo in mode 3 or downloaded with DownloadTask otherwise, which pauses playback if it was
 * running.
 */
package app.ads;

import android.view.View;

import com.lanrira.likeevideostatus.Activity.MainActivity;
import com.lanrira.likeevideostatus.Activity.NewVideoPlayer;
import com.lanrira.likeevideostatus.R;

import java.io.File;

public class PlayVideoClickListener implements View.OnClickListener{

    private final NewVideoPlayer.VideoAdapter owner;
    private final int position;
    private final NewVideoPlayer.VideoAdapter.VideoViewHolder holder;

    public PlayVideoClickListener(NewVideoPlayer.VideoAdapter owner, int position, NewVideoPlayer.VideoAdapter.VideoViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // downloadUrl is stored on the adapter before the mode check, so it is set on every click,
        // including in mode 2.
        owner.downloadUrl = owner.videoList.get(position).getVideourl();
        if (NewVideoPlayer.downloadMode == 2) {
            owner.shareVideo(owner.downloadUrl);
            return;
        }
        owner.fileName = toFileName(owner.videoList.get(position).gettitle() + ".mp4");
        File file = new File(owner.downloadDir + "/" + MainActivity.folderName + "/" + owner.fileName);
        if (file.exists()) {
            owner.shareVideo(file.getAbsolutePath());
        } else {
            // This listener records 1 while PlayVideoAltClickListener records 2; the shared static
            // field keeps only the last click's value.
            NewVideoPlayer.pendingAction = 1;
            if (NewVideoPlayer.downloadMode == 3) {
                owner.saveVideo(owner.downloadUrl);
            } else {
                owner.new DownloadTask().execute(owner.downloadUrl);
                if (NewVideoPlayer.exoPlayer.getPlayWhenReady()) {
                    NewVideoPlayer.exoPlayer.setPlayWhenReady(false);
                    holder.playButton.setVisibility(View.VISIBLE);
                    holder.playButton.setImageResource(R.drawable.ic_play);
                }
            }
        }
    }

    private static String toFileName(String name) {
        return name.replaceAll("[/\\\\]", "_");
    }
}
