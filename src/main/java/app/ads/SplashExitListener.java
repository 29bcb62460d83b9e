/*
 * A dialog click handler that dismisses the dialog, finishes the splash screen and then sets
 * isPaused to false, whichever button was pressed.
 */
package app.ads;

import android.content.DialogInterface;

import com.lanrira.likeevideostatus.Activity.SplashScreen;

public class SplashExitListener implements DialogInterface.OnClickListener {
    public final SplashScreen screen;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.screen.finish();
        this.screen.isPaused = false;
    }

    public SplashExitListener(SplashScreen screen) {
        this.screen = screen;

    }

}
