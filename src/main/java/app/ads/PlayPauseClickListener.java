package app.ads;

import android.os.Handler;
import android.view.View;

import com.lanrira.likeevideostatus.Activity.VideoPlayer;
import com.lanrira.likeevideostatus.R;

/**
 * Picks the play button icon from exoPlayer.n0() as read at click time.
 */
public class PlayPauseClickListener implements View.OnClickListener {

    public final VideoPlayer.PlayerAdapter parentItem;
    public final VideoPlayer.PlayerAdapter.PlayerViewHolder holder;

    public PlayPauseClickListener(VideoPlayer.PlayerAdapter parentItem, VideoPlayer.PlayerAdapter.PlayerViewHolder holder) {
        this.parentItem = parentItem;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (parentItem.videoPlayer.exoPlayer.n0()) {
            parentItem.videoPlayer.exoPlayer.b.g0(false);
            holder.playButton.setImageResource(R.drawable.ic_play);
        } else {
            parentItem.videoPlayer.exoPlayer.b.g0(true);
            holder.playButton.setImageResource(R.drawable.ic_pause);
            // After 2000 ms the button is hidden only if n0() is still true. Earlier delayed
            // checks are never cancelled, so repeated taps queue several of them.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (parentItem.videoPlayer.exoPlayer.n0()) {
                        holder.playButton.setVisibility(View.GONE);
                    }
                }
            }, 2000);
        }
    }
}
