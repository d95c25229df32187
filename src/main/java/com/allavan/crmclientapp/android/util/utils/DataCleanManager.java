/*
 * Reports and empties the app's cache directories. getTotalCacheSize adds the recursive byte
 * counts of both directories and formats the total. clearAllCache deletes everything inside them
 * but keeps the directories themselves.
 */
package com.allavan.crmclientapp.android.util.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: the internal cache directory and, when present, the external one.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable, and sizeOf
        // counts that as 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete fails on a directory that is not
                // empty.
                deleteContents(child);
                child.delete();
            }
        }
    }

    /**
     * e.g. "0K", "12.50KB", "3.20MB", "1.05GB".
     */
    private static String formatSize(long bytes) {
        // Example: 5000000 bytes is 4882.8 KB, which is 4.77 MB after the second division, so the
        // result is "4.77MB".
        double kb = bytes / 1024d;
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }
}
