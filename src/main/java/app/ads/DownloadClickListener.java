/*
 * Handles the download button for one item of a NewVideoPlayer list. Each click first stores the
 * item's url in adapter.downloadUrl. The click ends in one of three ways: it shares straight away,
 * it copies a local file into the public Downloads folder, or it starts the adapter's
 * DownloadTask. Static state shared with other classes steers the flow:
 * NewVideoPlayer.downloadMode picks the branch, NewVideoPlayer.pendingAction records what to do
 * once the file is saved, and MainActivity.isRatingShown limits the rating dialog.
 */
package app.ads;

import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.lanrira.likeevideostatus.Activity.MainActivity;
import com.lanrira.likeevideostatus.Activity.NewVideoPlayer;
import com.lanrira.likeevideostatus.R;

import app.gallery.core.RatingDialog;

import java.io.File;
import java.io.IOException;
import java.util.Random;

/**
 * downloadMode 2 shares the URL directly, 3 copies a local file, and any other value starts a
 * DownloadTask.
 */
public class DownloadClickListener implements View.OnClickListener {

    /**
     * Source of the list, context, download directory and player, and the holder of the
     * downloadUrl and fileName fields written here.
     */
    public final NewVideoPlayer.VideoAdapter adapter;

    public final int position;

    /**
     * Needed only so the download branch can show the play button again after pausing.
     */
    public final NewVideoPlayer.VideoAdapter.VideoViewHolder holder;

    public DownloadClickListener(NewVideoPlayer.VideoAdapter adapter, int position, NewVideoPlayer.VideoAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Stored on the adapter before any branch, so shareVideo and DownloadTask both see this
        // item's url.
        adapter.downloadUrl = adapter.videoList.get(position).getVideourl();
        if (NewVideoPlayer.downloadMode == 2) {
            adapter.shareVideo(adapter.downloadUrl);
        } else {
            // Title with separators replaced, plus ".mp4", e.g. "x/y" becomes "x_y.mp4".
            adapter.fileName = adapter.videoList.get(position).gettitle().replace(File.separatorChar, '_') + ".mp4";
            File file = new File(adapter.downloadDir + "/" + MainActivity.folderName + "/" + adapter.fileName);
            // A video already saved under this name is shared from disk. In that case
            // pendingAction is left untouched and nothing is downloaded.
            if (file.exists()) {
                adapter.shareVideo(file.getAbsolutePath());
            } else {
                // Set before either save path so the file is shared once it is saved. The copy
                // branch reads and resets it right after copying.
                NewVideoPlayer.pendingAction = 1;
                if (NewVideoPlayer.downloadMode == 3) {

                    // In this mode downloadUrl is treated as a local path. The copy keeps the source
                    // file's own name, not the title-based fileName checked above.
                    File sourceFile = new File(adapter.downloadUrl);
                    String sourceName = sourceFile.getName();
                    // The destination is the public Downloads directory joined with folderName and
                    // the source name. It does not use adapter.downloadDir.
                    File destinationFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            + File.separator + MainActivity.folderName + File.separator + sourceName);
                    // When the destination already exists only the toast is shown: nothing is
                    // copied, shared or refreshed.
                    if (destinationFile.exists()) {
                        Toast toast = Toast.makeText(adapter.context, "File Alrady Exits.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                        toast.show();

                    } else {
                        try {
                            adapter.copyFile(sourceFile, destinationFile, adapter.videoPlayer);

                            Toast toast = Toast.makeText(adapter.context, "Video Saved Successfully", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                            toast.show();
                            // The download button is refreshed only after a copy that did not
                            // throw.
                            adapter.videoPlayer.updateDownloadButton();

                            if (NewVideoPlayer.pendingAction == 1) {
                                // Reset to 0 before sharing, so the request is used up once.
                                NewVideoPlayer.pendingAction = 0;
                                adapter.shareVideo(destinationFile.toString());
                            } else if (NewVideoPlayer.pendingAction == 2) {
                                NewVideoPlayer.pendingAction = 0;
                                adapter.shareToWhatsApp(destinationFile.toString());
                            } else {
                                // nextInt(2) yields 0 or 1, so the rating dialog is offered on
                                // about half of the saves that reach here.
                                SharedPreferences ratepref = PreferenceManager.getDefaultSharedPreferences(adapter.context);
                                int ratecount = new Random().nextInt(2);

                                if (!MainActivity.isRatingShown && ratecount == 0) {

                                    // The dialog shows only while "firsttime" is below 1 and
                                    // MainActivity.isRatingShown is false. Setting isRatingShown
                                    // blocks it for the rest of the process.
                                    if (ratepref.getInt("firsttime", 0) < 1) {
                                        new RatingDialog(adapter.context).show();
                                        MainActivity.isRatingShown=true;
                                    }
                                }
                            }
                        } catch (IOException e) {
                            // On IOException the partial copy is removed and the success toast, the
                            // button update and the share are all skipped.
                            e.printStackTrace();
                            destinationFile.delete();
                            Toast.makeText(adapter.context, "Failed to Save!", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // execute starts the task asynchronously, so the pause below happens as soon
                    // as the download starts, not when it ends.
                    adapter.new DownloadTask().execute(adapter.downloadUrl);
                    // The play button is shown with ic_play only when exoPlayer.getPlayWhenReady() returns true
                    // at click time.
                    if (adapter.videoPlayer.exoPlayer.getPlayWhenReady()) {
                        adapter.videoPlayer.exoPlayer.setPlayWhenReady(false);
                        holder.playButton.setVisibility(View.VISIBLE);
                        holder.playButton.setImageResource(R.drawable.ic_play);
                    }
                }
            }
        }
    }
}
