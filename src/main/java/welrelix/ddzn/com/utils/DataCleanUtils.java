/*
 * Measures a folder tree by adding up file lengths recursively and formats the total; it also
 * deletes a tree from the bottom up.
 */
package welrelix.ddzn.com.utils;

import java.io.File;
import java.util.Locale;

/** Size and clean-up of cache folders. */
public class DataCleanUtils {
    public static String getCacheSize(File file) throws Exception {
        return formatSize(folderSize(file));
    }

    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        File file = new File(path);
        // listFiles returns null for a plain file or a missing path, so the recursion stops there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are deleted first because File.delete fails on a non-empty folder. With
                // deleteThisPath false, the root folder is kept but its contents are removed.
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath && file.exists()) {
            file.delete();
        }
    }

    private static long folderSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += folderSize(child);
        }
        return size;
    }

    /**
     * Uses binary units with two decimals: 1023 gives 1023B, 1536 gives 1.50KB and 3145728 gives
     * 3.00MB.
     */
    static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", bytes / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", bytes / (1024.0 * 1024));
    }
}
