/*
 * Toggles the shared static player between playing and paused on each click and swaps the button
 * icon to match: the play icon while paused, the pause icon while playing.
 */
package app.ads;

import android.os.Handler;
import android.view.View;

import com.lanrira.likeevideostatus.Activity.NewVideoPlayer;
import com.lanrira.likeevideostatus.R;

public class PlayPauseClickListener2 implements View.OnClickListener{
    private final NewVideoPlayer.VideoAdapter owner;
    private final NewVideoPlayer.VideoAdapter.VideoViewHolder holder;

    public PlayPauseClickListener2(NewVideoPlayer.VideoAdapter owner, NewVideoPlayer.VideoAdapter.VideoViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (NewVideoPlayer.exoPlayer.getPlayWhenReady()) {
            NewVideoPlayer.exoPlayer.setPlayWhenReady(false);
            // Visibility is not changed here, so a button that is already visible stays on screen
            // while paused.
            holder.playButton.setImageResource(R.drawable.ic_play);
        } else {
            NewVideoPlayer.exoPlayer.setPlayWhenReady(true);
            holder.playButton.setImageResource(R.drawable.ic_pause);

            // Hide the play button after 2 seconds if still playing
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The flag is read again when the task runs, so a pause within those 2000 ms
                    // leaves the button visible.
                    if (NewVideoPlayer.exoPlayer.getPlayWhenReady()) {
                        holder.playButton.setVisibility(View.GONE);
                    }
                }
            }, 2000);
        }
    }
}
