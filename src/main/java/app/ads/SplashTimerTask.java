/*
 * A timer task that dismisses the splash loading dialog and then shows the interstitial; it runs
 * on the Timer's background thread, not the main thread.
 */
package app.ads;

import android.util.Log;

import com.lanrira.likeevideostatus.Activity.SplashScreen;

import java.util.TimerTask;

public class SplashTimerTask extends TimerTask{

    private final SplashScreen splashScreen;

    public SplashTimerTask(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        Log.e("llll", "run: llll" + splashScreen.timerTask);
        splashScreen.loadingDialog.dismiss();
        splashScreen.interstitialAd.show();
    }
}
