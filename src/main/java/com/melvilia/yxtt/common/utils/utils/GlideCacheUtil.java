/*
 * Clears Glide's caches through one shared instance.
 */
package com.melvilia.yxtt.common.utils.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

public class GlideCacheUtil {

    private static final GlideCacheUtil instance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    /**
     * Empties Glide's memory cache (main thread only) and its disk cache (never on the main thread).
     */
    public void clearImageAllCache(Context context) {
        final Context app = context.getApplicationContext();
        // Glide needs clearMemory on the main thread and clearDiskCache off it. From the main
        // thread the disk part therefore moves to a new thread; from any other thread only the
        // disk cache is cleared and the memory cache stays.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(app).clearMemory();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(app).clearDiskCache();
                }
            }).start();
        } else {
            Glide.get(app).clearDiskCache();
        }
    }
}
