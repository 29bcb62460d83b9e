/*
 * A media scan completion callback that ignores the path and URI it receives; the adapter passed
 * to the constructor is not kept.
 */
package app.ads;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.lanrira.likeevideostatus.Activity.NewVideoPlayer;

public class NoOpScanListener implements MediaScannerConnection.OnScanCompletedListener{

    public NoOpScanListener(NewVideoPlayer.VideoAdapter videoAdapter) {}

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
