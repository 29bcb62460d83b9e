package app.ads;

import android.os.Handler;
import android.view.View;

import com.lanrira.likeevideostatus.Activity.NewVideoPlayer;
import com.lanrira.likeevideostatus.R;

/**
 * Picks the play button icon from exoPlayer.getPlayWhenReady() as read at click time.
 */
public class PlayPauseClickListener implements View.OnClickListener {

    public final NewVideoPlayer.VideoAdapter adapter;
    public final NewVideoPlayer.VideoAdapter.VideoViewHolder holder;

    public PlayPauseClickListener(NewVideoPlayer.VideoAdapter adapter, NewVideoPlayer.VideoAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.videoPlayer.exoPlayer.getPlayWhenReady()) {
            adapter.videoPlayer.exoPlayer.setPlayWhenReady(false);
            holder.playButton.setImageResource(R.drawable.ic_play);
        } else {
            adapter.videoPlayer.exoPlayer.setPlayWhenReady(true);
            holder.playButton.setImageResource(R.drawable.ic_pause);
            // After 2000 ms the button is hidden only if getPlayWhenReady() is still true. Earlier delayed
            // checks are never cancelled, so repeated taps queue several of them.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adapter.videoPlayer.exoPlayer.getPlayWhenReady()) {
                        holder.playButton.setVisibility(View.GONE);
                    }
                }
            }, 2000);
        }
    }
}
