package app.ads;

import android.view.View;

import com.lanrira.likeevideostatus.Activity.MainPlayer;

/**
 * mainPlayer.isPlaying is read as the current playing state and flipped on every tap that reaches
 * the player.
 */
public class PlayToggleClickListener implements View.OnClickListener {

    public final MainPlayer.VideoAdapter adapter;

    public final MainPlayer.VideoAdapter.VideoViewHolder holder;

    public PlayToggleClickListener(MainPlayer.VideoAdapter adapter, MainPlayer.VideoAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        boolean playing;

        if (adapter.mainPlayer.isPlaying) {

            // With no player the tap is ignored and isPlaying keeps its value.
            if (adapter.mainPlayer.player == null) {
                return;
            }

            adapter.mainPlayer.player.setPlayWhenReady(false);
            holder.playIcon.setVisibility(View.VISIBLE);
            playing = false;
        } else {

            if (adapter.mainPlayer.player == null) {
                return;
            }

            adapter.mainPlayer.player.setPlayWhenReady(true);
            holder.playIcon.setVisibility(View.GONE);
            playing = true;
        }

        adapter.mainPlayer.isPlaying = playing;
    }
}
