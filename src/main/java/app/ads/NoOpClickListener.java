/*
 * A dialog button handler that does nothing; the adapter passed in is ignored, so the button just
 * closes the dialog.
 */
package app.ads;

import android.content.DialogInterface;

import com.lanrira.likeevideostatus.Activity.NewVideoPlayer;

public class NoOpClickListener implements DialogInterface.OnClickListener{

    public NoOpClickListener(NewVideoPlayer.VideoAdapter videoAdapter) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
