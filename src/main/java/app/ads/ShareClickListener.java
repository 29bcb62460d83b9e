/*
 * Shares the video at one position of MainPlayer's list. A tap pauses playback, makes sure the
 * Downloads/appName folder exists, and stores the item's url and title-based name on mainPlayer.
 * If title.mp4 is not in that folder yet, a VideoShareTask is started with the url. Otherwise the
 * file is shared through a FileProvider uri with a chooser.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.lanrira.likeevideostatus.Activity.MainPlayer;
import com.lanrira.likeevideostatus.Activity.SplashScreen;
import com.lanrira.likeevideostatus.R;

import java.io.File;

public class ShareClickListener implements View.OnClickListener {

    public final MainPlayer.VideoAdapter adapter;

    /**
     * Fixed when the listener is built. A click reads videoList at this index as the list stands
     * then.
     */
    public final int position;

    public ShareClickListener(MainPlayer.VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Playback is paused before either branch, whether or not a download follows.
        adapter.mainPlayer.player.setPlayWhenReady(false);
        MainPlayer mainPlayer = adapter.mainPlayer;

        File folder = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/"
                + SplashScreen.appName);
        Log.e(">>>>>>>>>>", "Filesssss " + folder);
        // mkdirs creates the folder and any missing parents.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        mainPlayer.videoUrl = mainPlayer.videoList.get(position).getVideo();
        // Separator characters become underscores, e.g. "a/b" gives "a_b", and then "a_b.mp4"
        // below.
        mainPlayer.videoName = mainPlayer.videoList.get(position).getTitle().replace(File.separatorChar, '_');
        String videoUrl = mainPlayer.videoUrl;
        Log.e(">>>>>>>>>>", "video " + videoUrl);
        String fileName = mainPlayer.videoName + ".mp4";
        File videoFile = new File(folder, fileName);
        Log.e(">>>>>>>>>>", "..............................file :: " + videoFile.exists());
        Log.e(">>>>>>>>>>", "..............................file :: " + videoFile);
        if (!videoFile.exists()) {
            Log.e(">>>>>>>>>>", "video if");
            // VideoShareTask downloads the file, then opens the share chooser for it.
            mainPlayer.new VideoShareTask().execute(videoUrl);
        } else {
            // Already downloaded: share the file together with a link to the app
            Uri uri = FileProvider.getUriForFile(mainPlayer, mainPlayer.getApplicationContext().getPackageName() + ".provider", videoFile);
            // The uri comes from FileProvider with the package name plus ".provider" as authority,
            // so the receiving app gets a content uri instead of a file path.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_SUBJECT, mainPlayer.getString(R.string.app_name));
            // The text carries a store link built from this app's package name, sent alongside the
            // video stream.
            intent.putExtra(Intent.EXTRA_TEXT,
                    "\nTry this awesome application for Video Status Download Click the link to Download now :-\n\n\"https://play.google.com/store/apps/details?id="
                    + mainPlayer.getPackageName());
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // createChooser lets the user pick the target app on every share.
            mainPlayer.startActivity(Intent.createChooser(intent, "Share using"));
        }
    }
}
