/*
 * Measures and empties the app's cache directories: the internal one always, the external one only
 * while external storage reports mounted. getTotalCacheSize adds up file lengths recursively
 * through getFolderSize and turns the byte count into a KB, MB or GB string. clearAllCache removes
 * everything below both directories through deleteDir and keeps the directories themselves.
 */
package com.melvilia.yxtt.common.utils.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's caches: the internal cache directory and, when mounted, the external one.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    // Deletes what the directory holds; the directory itself stays.
    private static void deleteDir(File dir) {
        // A null directory or a failed listing gives null files, and the call ends quietly.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // A directory is emptied first because File.delete removes a directory only when it is
            // empty.
            if (file.isDirectory()) {
                deleteDir(file);
            }
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // A plain file counts with its length, and a directory counts as the sum of its children.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * For example 0 gives "0.00KB", 1536 gives "1.50KB" and 3145728 gives "3.00MB".
     */
    private static String getFormatSize(double size) {
        // Each threshold is compared against exactly 1. For 1048576 bytes, kiloByte is 1024 and
        // megaByte is 1.0, which is not below 1, so the result is "1.00MB".
        double kiloByte = size / 1024;
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
