/*
 * Shows the play button whenever the video area is touched, then after 2000 ms hides it again only
 * if the shared static player is still set to play, so a paused video keeps its button.
 */
package app.ads;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.lanrira.likeevideostatus.Activity.NewVideoPlayer;

public class ControlsTouchListener implements View.OnTouchListener{

    private final NewVideoPlayer player;
    private final NewVideoPlayer.VideoAdapter.VideoViewHolder controlsHolder;

    public ControlsTouchListener(NewVideoPlayer player, NewVideoPlayer.VideoAdapter.VideoViewHolder controlsHolder) {
        this.player = player;
        this.controlsHolder = controlsHolder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        controlsHolder.playButton.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NewVideoPlayer.exoPlayer.getPlayWhenReady()) {
                    controlsHolder.playButton.setVisibility(View.GONE);
                }
            }
        }, 2000);
        // Returning false leaves the touch unconsumed, so other handlers on the view still receive
        // it.
        return false;
    }
}
