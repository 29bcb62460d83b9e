package app.ads;

import android.util.Log;

import com.lanrira.likeevideostatus.Activity.MainPlayer;

/**
 * Calls recyclerView.smoothScrollToPosition with player.position + 1 only when player.position is not
 * lastPosition, captured at construction, which MainPlayer gives as the last index of the list.
 */
public class NextPlayRunnable implements Runnable {

    public final MainPlayer player;

    public final int lastPosition;

    public NextPlayRunnable(MainPlayer player, int lastPosition) {
        this.player = player;
        this.lastPosition = lastPosition;
    }

    @Override
    public void run() {
        if (lastPosition != player.position) {
            player.recyclerView.smoothScrollToPosition(player.position + 1);
            Log.e("vvvv.....", "......nextplay..........pos :: " + player.position);
        }
    }
}
