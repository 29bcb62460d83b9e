package app.ads;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.lanrira.likeevideostatus.Activity.NewVideoPlayer;

/**
 * Shows the play button on any touch and hides it again after 2 s if exoPlayer.getPlayWhenReady() then returns
 * true.
 */
public class VideoPlayerTouchListener implements View.OnTouchListener {
    public final NewVideoPlayer player;
    public final NewVideoPlayer.VideoAdapter.VideoViewHolder controls;


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Each touch posts its own delayed hide, so quick touches queue several.
        this.controls.playButton.setVisibility(View.VISIBLE);
        // hide the button again after two seconds while the video keeps playing
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NewVideoPlayer.exoPlayer.getPlayWhenReady()) {
                    controls.playButton.setVisibility(View.GONE);
                }
            }
        }, 2000);

        // Returning false leaves the touch unconsumed, so other handlers still receive it.
        return false;
    }

    public VideoPlayerTouchListener(NewVideoPlayer videoPlayer, NewVideoPlayer.VideoAdapter.VideoViewHolder holder) {

        this.player = videoPlayer;
        this.controls = holder;
    }
}
