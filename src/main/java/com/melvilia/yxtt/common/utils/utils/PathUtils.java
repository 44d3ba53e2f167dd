package com.melvilia.yxtt.common.utils.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's own directories (created when missing), each returned with a trailing separator.
 */
public class PathUtils {

    public static String getDownloadPath(Context context) {
        return getDir(context, "download");
    }

    public static String getImagePath(Context context) {
        return getDir(context, "image");
    }

    private static String getDir(Context context, String name) {
        File dir = context.getExternalFilesDir(name);
        if (dir == null) {
            // No external storage: the internal files directory.
            dir = new File(context.getFilesDir(), name);
        }
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
