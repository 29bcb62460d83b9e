package app.ads2;

import android.view.View;

import com.lanrira.likeevideostatus.Down.DownPlayer;

/**
 * Toggles playback based on player.isReady. The play icon is visible only while paused.
 */
public class PlayPauseClickListener implements View.OnClickListener {
    public final DownPlayer.VideoAdapter holder;
    public final DownPlayer.VideoAdapter.VideoHolder viewHolder;

    public PlayPauseClickListener(DownPlayer.VideoAdapter holder, DownPlayer.VideoAdapter.VideoHolder viewHolder) {
        this.holder = holder;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        if (holder.player.isReady) {
            // With no exoPlayer the click is ignored, and neither the icon nor isReady changes.
            if (holder.player.exoPlayer == null) {
                return;
            }
            holder.player.exoPlayer.setPlayWhenReady(false);

            this.viewHolder.playIcon.setVisibility(View.VISIBLE);
            holder.player.isReady = false;

        } else {
            if (holder.player.exoPlayer == null) {
                return;
            }
            holder.player.exoPlayer.setPlayWhenReady(true);
            this.viewHolder.playIcon.setVisibility(View.GONE);
            holder.player.isReady = true;


        }
    }
}
