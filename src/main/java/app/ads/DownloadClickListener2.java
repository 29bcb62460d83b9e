/*
 * Builds the target path from the external storage Downloads folder plus the app name in
 * SplashScreen, creating any missing folders. It records the chosen item's URL and sanitized title
 * on MainPlayer before checking for the file.
 */
package app.ads;

import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lanrira.likeevideostatus.Activity.MainPlayer;
import com.lanrira.likeevideostatus.Activity.SplashScreen;

import java.io.File;

/**
 * Download button for a MainPlayer item. It pauses playback, then starts VideoDownloadTask only if no
 * file with the same name is in the folder.
 */
public class DownloadClickListener2 implements View.OnClickListener{

    private final MainPlayer.VideoAdapter owner;
    private final int position;

    public DownloadClickListener2(MainPlayer.VideoAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Playback is paused before the file check, so it stops even when the video turns out to
        // be saved already.
        owner.mainPlayer.player.setPlayWhenReady(false);
        MainPlayer mainPlayer = owner.mainPlayer;
        // Pause playback and download the video unless it is already saved
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS
                + "/" + SplashScreen.appName);
        Log.e("-------->>>>>>>>>>", "Filesssss " + folder);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // These values are stored on the shared MainPlayer rather than kept local, and each click
        // overwrites them.
        mainPlayer.videoUrl = mainPlayer.videoList.get(position).getVideo();
        mainPlayer.videoName = toFileName(mainPlayer.videoList.get(position).getTitle());
        String url = mainPlayer.videoUrl;
        // Example: title "a/b" becomes "a_b", giving file "a_b.mp4"; a null title gives "null.mp4"
        // through string concatenation.
        String fileName = mainPlayer.videoName + ".mp4";
        File videoFile = new File(folder, fileName);
        Log.e("====llll===", "..............................file :: " + videoFile.exists());
        if (!videoFile.exists()) {
            Log.e("====llll===", "video if");
            mainPlayer.new VideoDownloadTask().execute(url);
        } else {
            Toast.makeText(mainPlayer, "This Video Already Downloaded", Toast.LENGTH_SHORT).show();
        }
        Log.e("setProgressValue", "startDownload       " + position);
    }

    /**
     * Replaces forward and back slashes with underscores so a title cannot add path segments; null
     * passes through as null.
     */
    private static String toFileName(String title) {
        return title == null ? null : title.replaceAll("[/\\\\]", "_");
    }
}
