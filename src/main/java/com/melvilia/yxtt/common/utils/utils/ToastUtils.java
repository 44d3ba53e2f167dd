/*
 * showShort and showLong differ only in the duration they pass to one private show method.
 */
package com.melvilia.yxtt.common.utils.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.melvilia.yxtt.YXTTApplication;

/**
 * Toasts with the application context; a call from another thread is moved to the main thread.
 */
public class ToastUtils {

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        // Toasts must be created on a looper thread. A call already on the main thread shows at
        // once, and any other call is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(YXTTApplication.getContext(), msg, duration).show();
        } else {
            // A new handler for each call is enough, since it only needs the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(YXTTApplication.getContext(), msg, duration).show();
                }
            });
        }
    }
}
