package com.melvilia.yxtt;

import android.os.Looper;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the backend replacement of stubs/server, started once per test JVM, and waiting for
 * its answers. The host's media player plays every video as ten seconds long.
 */
public final class Backend {

    /** Points the app at the running backend, or starts one in-process on a free port; returns its address. */
    public static String start() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        if (System.getProperty("yxtt.host") == null) {
            String host = "http://127.0.0.1:" + backend.Server.start(0);
            System.setProperty("yxtt.host", host);
            System.setProperty("yxtt.oss", host);
        }
        return System.getProperty("yxtt.host");
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads); fails after 15 s. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
