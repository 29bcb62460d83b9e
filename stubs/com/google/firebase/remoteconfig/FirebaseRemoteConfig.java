/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config 19.x), not served here.
 * One instance (getInstance()). fetch() reads key=value pairs (java.util.Properties format, UTF-8) from
 * the local file named by the system property "remote.config.file"; the returned Task (the real
 * play-services-tasks Task) fails when the property is unset or the file cannot be read, and on success
 * the values become the fetched ones. activateFetched() makes the fetched values the active ones;
 * getString(key) serves the active values, "" for a key it does not have.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

public class FirebaseRemoteConfig {

    /** The system property naming the file that fetch() reads. */
    static final String FILE_PROPERTY = "remote.config.file";

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings;
    private Properties fetched;
    private Properties active = new Properties();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> fetch() {
        // Unlike Firebase, which fetches from its servers later and throttles by the minimum fetch
        // interval, this stub reads the local file at once on every call and returns an already
        // finished Task.
        String path = System.getProperty(FILE_PROPERTY);
        if (path == null) {
            return Tasks.forException(new IOException("system property " + FILE_PROPERTY + " is not set"));
        }
        Properties values = new Properties();
        try (InputStream in = Files.newInputStream(Paths.get(path));
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            values.load(reader);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        fetched = values;
        return Tasks.forResult(null);
    }

    /** Returns false when there is nothing fetched, or the fetched values are already the active ones. */
    public boolean activateFetched() {
        if (fetched == null || fetched == active) {
            return false;
        }
        active = fetched;
        return true;
    }

    public String getString(String key) {
        return active.getProperty(key, "");
    }
}
