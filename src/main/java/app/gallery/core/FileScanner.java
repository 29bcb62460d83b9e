/*
 * Rebuilds two static lists from the download folder under external storage, newest first: images
 * with .jpg or .png names and videos with .gif or .mp4 names. The lists are cleared and refilled
 * in place, so adapters that hold them see the new contents after a notify.
 */
package app.gallery.core;

import android.os.Environment;

import com.lanrira.likeevideostatus.Activity.SplashScreen;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class FileScanner {

    public static ArrayList<File> images = new ArrayList<>();
    public static ArrayList<File> videos = new ArrayList<>();

    public static void scanFiles() {
        images.clear();
        videos.clear();

        String path = Environment.getExternalStorageDirectory().toString();
        File rootFolder = new File(path + SplashScreen.downloadPath);
        // A missing folder is created. If listFiles still returns null, both lists stay empty.
        if (!rootFolder.exists()) {
            rootFolder.mkdirs();
        }
        File[] files = rootFolder.listFiles();

        if (files != null) {
            // Newest first.
            Arrays.sort(files, new Comparator() {
                public int compare(Object o1, Object o2) {
                    long secondModified = ((File) o2).lastModified();
                    long firstModified = ((File) o1).lastModified();
                    // Sorts by modification time, newest first. Example: o1 at 200 and o2 at 100
                    // returns -1, which puts o1 first.
                    return secondModified < firstModified ? -1 : (secondModified == firstModified ? 0 : 1);
                }
            });

            for (File file : files) {
                // Extension checks are case-sensitive, so a name ending in .JPG is skipped, as is
                // any file with another extension.
                if (file.getName().endsWith(".jpg") || file.getName().endsWith(".png")) {
                    if (!images.contains(file)) {
                        images.add(file);
                    }
                } else if (file.getName().endsWith(".gif") || file.getName().endsWith(".mp4")) {
                    if (!videos.contains(file)) {
                        videos.add(file);
                    }
                }
            }
        }
    }
}
