/*
 * Confirms and then removes a video from the player screen. onClick builds an AlertDialog on the
 * DownPlayer activity; its Yes handler stops playback, deletes the file, rescans, refreshes the
 * shared gallery list kept in AdConfig, shows the outcome and closes the player, while No only
 * closes the dialog.
 */
package app.ads2;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.gallery.core.AdConfig;
import app.gallery.core.FileScanner;
import com.lanrira.likeevideostatus.Down.DownPlayer;

import java.io.File;

/**
 * Asks for confirmation, then deletes the file at player.videoPath as it stands when "Yes" is
 * tapped. The adapter position plays no part in this.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final DownPlayer.VideoAdapter adapter;

    /**
     * The adapter is kept only to reach its DownPlayer, which serves as dialog and toast context,
     * owns the ExoPlayer and videoPath, and is the activity finished afterwards.
     */
    public DeleteClickListener(DownPlayer.VideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new
                AlertDialog.Builder(adapter.player);

        builder.setMessage("Are you sure to delete this Video?");

        DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Playback stops before the file under it is deleted.
                adapter.player.exoPlayer.stop();
                File fdelete = new File(adapter.player.videoPath);
                // Only the result of this first attempt decides which toast text is shown.
                boolean deleted = fdelete.delete();

                // The rescan runs after the delete and before the gallery adapter is notified and
                // set again on AdConfig.videoRecycler.
                FileScanner.scanFiles();

                fdelete.delete();
                AdConfig.videoAdapter.notifyDataSetChanged();
                AdConfig.videoRecycler.setAdapter(AdConfig.videoAdapter);

                Toast.makeText(adapter.player, deleted ? "Deleted Successfully" : "Failed to Delete!", Toast.LENGTH_SHORT).show();
                // The player screen closes whether or not the delete succeeded.
                adapter.player.finish();
            }
        };

        builder.setPositiveButton("Yes", yesListener);


        DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No leaves both the file and playback as they were.
                dialog.dismiss();
            }
        };

        builder.setNegativeButton("No", noListener);

        //displaying a dialog
        builder.create().show();

    }
}
