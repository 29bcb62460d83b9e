/*
 * Orders File objects newest first by comparing the second file's last-modified time against the
 * first's. The raw Comparator casts both arguments to File.
 */
package app.gallery.ads;

import java.io.File;
import java.util.Comparator;

public class FileDateComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        File file1 = (File) o1;
        File file2 = (File) o2;
        return Long.valueOf(file2.lastModified()).compareTo(file1.lastModified());
    }
}
