package app.ads2;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import app.gallery.core.AdConfig;
import app.gallery.core.FileScanner;
import com.lanrira.likeevideostatus.Down.DownPlayer;

import java.io.File;

/**
 * Asks for confirmation, then deletes the file at player.selectedPath as it stands when "Yes" is
 * tapped. The adapter position plays no part in this.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final DownPlayer.VideoAdapter holder;

    public DeleteClickListener(DownPlayer.VideoAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        g.b.k.g_2.a builder = new
                g.b.k.g_2.a(holder.player);

        builder.a.h = "Are you sure to delete this Video?";

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stops the player before its current file is deleted.
                holder.player.exoPlayer.b.stop();
                File fdelete = new File(holder.player.selectedPath);
                fdelete.delete();

                FileScanner.scanFiles();

                fdelete.delete();
                // The shared gallery adapter is refreshed and reattached so the list no longer
                // shows the deleted video. The player screen then closes.
                AdConfig.videoAdapter.dataSet.refresh();
                AdConfig.videoRecycler.setAdapter(AdConfig.videoAdapter);

                Toast.makeText(holder.player, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                holder.player.finish();
            }
        };

        builder.a.i = "Yes";
        builder.a.j = dialogClickListener;


        // "No" only dismisses the dialog. The file and playback are left untouched.
        DialogInterface.OnClickListener dialogClickListener2 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        builder.a.k = "No";
        builder.a.l = dialogClickListener2;

        //displaying a dialog
        builder.a().show();

    }
}
