/*
 * Lists the phone permissions the app requests and checks single permissions against the calling
 * activity.
 */
package com.melvilia.yxtt.common.utils.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class PermissionUtil {

    /**
     * What GeneralMethod.JudgementLanding needs before it reads the line number (READ_PHONE_NUMBERS from API 26).
     */
    public static String[] ALL_PERMISSIONS = Build.VERSION.SDK_INT >= 26
            ? new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS}
            : new String[]{Manifest.permission.READ_PHONE_STATE};

    public static boolean checkPermission(Activity activity, String permission) {
        // True only when the permission is already granted; this check never prompts the user.
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
