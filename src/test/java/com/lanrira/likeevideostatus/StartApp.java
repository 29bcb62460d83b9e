/*
 * Walks the app from the manifest's LAUNCHER activity through each screen the previous one starts,
 * printing every screen's class name and visible text, and stops at HomeActivity. The backend and
 * the remote config file are set and storage is granted before the first activity is built, and
 * the server is stopped in finally even if a screen fails.
 */
package com.lanrira.likeevideostatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.StatusServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (not part of the test run): launches the manifest's LAUNCHER activity as a phone would,
 * with the backend stand-in and the remote ad settings in place and storage granted, and prints each screen it
 * reaches with its visible text until Home.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.useLocalBackend();
        // Points the remote ad settings at a properties file under the test resources.
        System.setProperty("remote.config.file", "src/test/resources/remote-config.properties");
        StatusServer server = StatusServer.start(TestSupport.CATALOG);
        try {
            TestSupport.grantStorage();
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            // The loop also ends if a screen starts nothing, because getNextStartedActivity then
            // returns null.
            while (intent != null) {
                Activity screen = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                TestSupport.waitFor(() -> true);
                System.out.println("== " + screen.getClass().getSimpleName() + " ==");
                print(screen.getWindow().getDecorView());
                // Home ends the walk instead of waiting for a next screen.
                if (screen.getClass().getSimpleName().equals("HomeActivity")) {
                    break;
                }
                // Waits for the screen to start its successor, for example after the splash delay.
                TestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
                intent = shadowOf(screen).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so a whole hidden branch is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Recurses depth-first, so text prints in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
