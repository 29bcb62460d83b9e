/*
 * Shares a NewVideoPlayer item through the adapter's shareToWhatsApp. In downloadMode 2 the remote
 * URL is shared directly. Otherwise a saved file is shared by its absolute path. A missing file
 * gets pendingAction 2 and is then saved with saveVideo in mode 3, or downloaded with DownloadTask
 * while playback is paused.
 */
package app.ads;

import android.view.View;

import com.lanrira.likeevideostatus.Activity.MainActivity;
import com.lanrira.likeevideostatus.Activity.NewVideoPlayer;
import com.lanrira.likeevideostatus.R;

import java.io.File;

public class PlayVideoAltClickListener implements View.OnClickListener{

    private final NewVideoPlayer.VideoAdapter owner;
    private final int position;
    private final NewVideoPlayer.VideoAdapter.VideoViewHolder holder;


    public PlayVideoAltClickListener(NewVideoPlayer.VideoAdapter owner, int position, NewVideoPlayer.VideoAdapter.VideoViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        owner.downloadUrl = owner.videoList.get(position).getVideourl();
        if (NewVideoPlayer.downloadMode == 2) {
            owner.shareToWhatsApp(owner.downloadUrl);
            return;
        }
        // Example: title "a/b" gives "a_b.mp4" under downloadDir/folderName, the same path
        // DownloadVideoClickListener checks.
        owner.fileName = toFileName(owner.videoList.get(position).gettitle() + ".mp4");
        File file = new File(owner.downloadDir + "/" + MainActivity.folderName + "/" + owner.fileName);
        if (file.exists()) {
            owner.shareToWhatsApp(file.getAbsolutePath());
        } else {
            // This is set before the save or download starts; PlayVideoClickListener records 1
            // instead, and the static field keeps only the latest click's value.
            NewVideoPlayer.pendingAction = 2;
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
