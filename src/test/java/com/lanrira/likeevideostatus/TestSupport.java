/*
 * Gives the Robolectric tests their shared setup. The static block lets Retrofit treat the JVM as
 * Android while its Platform class loads. grantStorage() moves the emulated external storage root,
 * and statusDir() and downloadDir() are built under that root, so grantStorage() must run before
 * either of them is used. waitFor() alternates between advancing the main looper and sleeping for
 * real, so that work on the main thread and on background threads can both finish.
 */
package com.lanrira.likeevideostatus;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import androidx.core.content.FileProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** What the tests share: storage, the app's folders, waiting for the app's background work. */
public final class TestSupport {

    static {
        // Retrofit answers on the main thread only where it finds Android's VM, as on a phone.
        String vm = System.getProperty("java.vm.name");
        // Class.forName initializes retrofit2.Platform, so anything it reads from java.vm.name
        // during initialization sees this value. The old value is restored right after, so no
        // other code sees the change.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        System.setProperty("java.vm.name", vm);
    }

    /** The backend stand-in's catalog, and the setting that points the app at this machine. */
    public static final File CATALOG = new File("src/test/resources/backend/catalog.json");

    /**
     * Sets a JVM-wide system property, so it stays in effect for every later test in the same JVM
     * unless something clears it.
     */
    public static void useLocalBackend() {
        System.setProperty("api.host", "127.0.0.1");
    }

    /** Grants storage and, as on a phone, puts the public Downloads folder under the external storage root. */
    public static void grantStorage() {
        // The new root is the parent of the public Downloads folder, so Downloads sits directly
        // under it, as on a phone.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // FileProvider caches its roots, while each test has its own external storage folder.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // The permissions are granted on the application's shadow, so permission checks made by
        // any activity of the app pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static File statusDir() {
        // Resolved against the root that grantStorage() sets, so call grantStorage() first or the
        // path points elsewhere.
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    /** Downloads/<app name>, where the app keeps what it saves. */
    public static File downloadDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    public static File write(File dir, String name, String content) throws IOException {
        // The result of mkdirs() is ignored, so a folder that already exists is fine.
        dir.mkdirs();
        File file = new File(dir, name);
        // FileOutputStream truncates an existing file, so writing the same name again replaces its
        // content.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Uses the platform default charset, the same one the tests' read() decodes with.
            out.write(content.getBytes());
        }
        return file;
    }

    /** Runs the main looper's clock on, and gives background threads time, until the condition holds (at most 10 s). */
    public static boolean waitFor(BooleanSupplier condition) {
        // Runs at most 200 rounds, each advancing the looper clock by 100 ms and sleeping 50 ms.
        // That is 200 × 50 ms = 10 s of real time and 20 s of looper time.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The condition is checked after the looper has idled, so main-thread callbacks due in
            // that 100 ms have already run.
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // With the interrupt flag set again, every later sleep throws at once, so the
                // remaining rounds run without real waiting.
                Thread.currentThread().interrupt();
            }
        }
        // Callers that ignore this false carry on, and their next assertions fail instead.
        return false;
    }
}
