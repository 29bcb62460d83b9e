/*
 * Decides how the splash screen moves on when it runs. With no network, or no loaded interstitial,
 * it opens the home activity at once. Otherwise it shows the loading dialog and schedules a new
 * SplashTimerTask on the screen's timer.
 */
package app.ads;

import android.util.Log;

import com.lanrira.likeevideostatus.Activity.SplashScreen;

public class SplashAdRunnable implements Runnable {
    public final SplashScreen screen;

    @Override
    public void run() {
        if (screen.isNetworkAvailable()) {
            Log.e("mmm....", "...........nextActivity_ads.......... " + (screen.interstitialAd != null && screen.interstitialAd.isAdLoaded()));
            if (screen.interstitialAd == null || !screen.interstitialAd.isAdLoaded()) {
                Log.e("mmm....", ".........else..ins....................");
                screen.openHomeActivity();
                return;
            }
            Log.e("mmm....", "...........interstitialAd....if...... " + screen.interstitialAd.isAdLoaded());

            this.screen.loadingDialog.show();
            Log.e("mmm...", ".............fb_load_dialog......");

            screen.timerTask = new SplashTimerTask(screen);
            if (screen.timer != null) {
                // The task first runs after 1000 ms and then every 3000 ms. It is scheduled only
                // when screen.timer is non-null.
                screen.timer.schedule(screen.timerTask, 1000, 3000);
            }
        } else {
            Log.e("mmm....", "......................nextActivity...........");
            screen.openHomeActivity();
        }

    }

    public SplashAdRunnable(SplashScreen screen) {
        this.screen = screen;

    }
}
