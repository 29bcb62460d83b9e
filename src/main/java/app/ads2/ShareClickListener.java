/*
 * Shares one video from the player's list. onClick pauses playback, stores the chosen file's path
 * on the player, turns it into a content URI through the app's FileProvider, and opens a chooser
 * for an ACTION_SEND intent carrying that URI and a line of text about the app.
 */
package app.ads2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.lanrira.likeevideostatus.Down.DownPlayer;
import com.lanrira.likeevideostatus.R;

import java.io.File;

public class ShareClickListener implements View.OnClickListener {
    public final DownPlayer.VideoAdapter adapter;
    /**
     * Index into player.videoFiles fixed when the listener is made, so that list must still have
     * the same file there at click time.
     */
    public final int position;

    public ShareClickListener(DownPlayer.VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        // Playback gets the same setPlayWhenReady(false) call that PlayPauseClickListener uses when pausing.
        adapter.player.exoPlayer.setPlayWhenReady(false);

        // Stored on the player because DeleteClickListener later deletes whatever videoPath
        // holds.
        adapter.player.videoPath = adapter.player.videoFiles.get(position).getPath();

        // The authority is the package name plus ".provider" and must match the app's declared
        // FileProvider; a file outside its configured paths makes getUriForFile throw.
        Uri uri = FileProvider.getUriForFile(adapter.player,
                adapter.player.getApplicationContext().getPackageName() + ".provider",
                new File(adapter.player.videoPath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, adapter.player.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "\nTry this awesome application for Video Status Download Click the link to Download now :-\n\n" + "\"https://play.google.com/store/apps/details?id=" + adapter.player.getPackageName());
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser is shown every time, titled "Share using".
        adapter.player.startActivity(Intent.createChooser(intent, "Share using"));
    }
}
