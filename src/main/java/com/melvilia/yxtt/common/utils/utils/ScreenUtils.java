/*
 * Gives the screen width in pixels, from the resources' display metrics.
 */
package com.melvilia.yxtt.common.utils.utils;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
