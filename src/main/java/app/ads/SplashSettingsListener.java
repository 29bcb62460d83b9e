/*
 * Dismisses the dialog, sets isPaused on the SplashScreen, then starts the system app-details
 * screen for this package. The only state this listener touches is that flag on the screen it was
 * built with.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lanrira.likeevideostatus.Activity.SplashScreen;

/**
 * Dialog button handler that opens this app's details page in the system settings, where the
 * storage permission can be enabled.
 */
public class SplashSettingsListener implements DialogInterface.OnClickListener {
    public final SplashScreen screen;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.screen.isPaused = true;
        // The "package" scheme with this app's own package name opens the details page of this app
        // rather than a list of apps.
        this.screen.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", this.screen.getPackageName(), null)));
    }

    public SplashSettingsListener(SplashScreen screen) {
        this.screen = screen;

    }

}
