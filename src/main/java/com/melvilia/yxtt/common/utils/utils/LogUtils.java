/*
 * Passes info-level messages straight to android.util.Log.
 */
package com.melvilia.yxtt.common.utils.utils;

import android.util.Log;

public class LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
