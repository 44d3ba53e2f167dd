/*
 * Small helpers around java.io.File for paths given as strings, where a null or empty path maps to
 * no file.
 */
package com.melvilia.yxtt.common.utils.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.melvilia.yxtt.YXTTApplication;

import java.io.File;

public class FileUtils {

    public static boolean deleteFile(String path) {
        File file = getFileByPath(path);
        // Only a regular file is deleted; a directory or a missing file returns false.
        return file != null && file.isFile() && file.delete();
    }

    public static File getFileByPath(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * Asks the media scanner to index the file, so it shows up in the gallery.
     */
    public static void notifySystemToScan(String path) {
        File file = getFileByPath(path);
        if (file == null) {
            return;
        }
        // The broadcast goes out through the application context, so no activity is needed.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        YXTTApplication.getContext().sendBroadcast(intent);
    }
}
