package app.ads2;

import android.view.View;

import com.lanrira.likeevideostatus.Down.DownPlayer;

/**
 * Toggles playback based on player.isPlaying. The play icon is visible only while paused.
 */
public class PlayPauseClickListener implements View.OnClickListener {
    public final DownPlayer.VideoAdapter holder;
    public final DownPlayer.VideoAdapter.VideoViewHolder viewHolder;

    public PlayPauseClickListener(DownPlayer.VideoAdapter holder, DownPlayer.VideoAdapter.VideoViewHolder viewHolder) {
        this.holder = holder;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        if (holder.player.isPlaying) {
            // With no exoPlayer the click is ignored, and neither the icon nor isPlaying changes.
            if (holder.player.exoPlayer == null) {
                return;
            }
            holder.player.exoPlayer.b.g0(false);

            this.viewHolder.playIcon.setVisibility(View.VISIBLE);
            holder.player.isPlaying = false;

        } else {
            if (holder.player.exoPlayer == null) {
                return;
            }
            holder.player.exoPlayer.b.g0(true);
            this.viewHolder.playIcon.setVisibility(View.GONE);
            holder.player.isPlaying = true;


        }
    }
}
