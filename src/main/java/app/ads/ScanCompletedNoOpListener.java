package app.ads;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.lanrira.likeevideostatus.Activity.NewVideoPlayer;

/**
 * Scan callback that ignores its result; the adapter argument is unused.
 */
public class ScanCompletedNoOpListener implements MediaScannerConnection.OnScanCompletedListener{

    public ScanCompletedNoOpListener(NewVideoPlayer.VideoAdapter videoAdapter) {}

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
