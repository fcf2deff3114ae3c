/*
 * Measures and empties the internal and external cache folders. Both operations recurse through
 * the tree, and they accept a missing or null folder. Emptying keeps the top folders themselves.
 */
package cn.com.elrotor.loginutil.setting;

import android.content.Context;

import java.io.File;

/**
 * Size and clean-up of the app's cache folders (internal and external).
 */
public final class DataCleanManager {
    private DataCleanManager() {
    }

    /**
     * Bytes held in the cache folders.
     */
    public static long getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // then counts 0.
        size += getFolderSize(context.getExternalCacheDir());
        return size;
    }

    /**
     * Deletes everything inside the cache folders, keeping the folders.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // Only file lengths add up, so folder entries count nothing. For example, files of 10 and
        // 20 bytes in nested folders give 30.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // listFiles returns null for a plain file or a read error, which stops the recursion.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children go first because File.delete fails on a non-empty folder. For
            // cache/a/b.txt, b.txt is deleted, then a.
            deleteContents(child);
            child.delete();
        }
    }
}
