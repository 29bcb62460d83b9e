package app.ads2;

import android.view.View;

import com.lanrira.likeevideostatus.Down.DownPlayer;

/**
 * Toggles playback based on player.isReady. The play icon is visible only while paused.
 */
public class PlayPauseClickListener implements View.OnClickListener {
    public final DownPlayer.VideoAdapter adapter;
    public final DownPlayer.VideoAdapter.VideoHolder viewHolder;

    public PlayPauseClickListener(DownPlayer.VideoAdapter adapter, DownPlayer.VideoAdapter.VideoHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.player.isReady) {
            // With no exoPlayer the click is ignored, and neither the icon nor isReady changes.
            if (adapter.player.exoPlayer == null) {
                return;
            }
            adapter.player.exoPlayer.setPlayWhenReady(false);

            this.viewHolder.playIcon.setVisibility(View.VISIBLE);
            adapter.player.isReady = false;

        } else {
            if (adapter.player.exoPlayer == null) {
                return;
            }
            adapter.player.exoPlayer.setPlayWhenReady(true);
            this.viewHolder.playIcon.setVisibility(View.GONE);
            adapter.player.isReady = true;


        }
    }
}
