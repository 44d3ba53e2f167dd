package com.melvilia.yxtt.common.utils.utils;

public class ButtonUtils {

    private static final long INTERVAL = 500;
    private static long lastClickTime;

    /**
     * Guards against repeated taps: true when the click may proceed, false for a click within
     * INTERVAL ms of the last one that went through.
     */
    public static synchronized boolean isClickAllowed() {
        long time = System.currentTimeMillis();
        if (Math.abs(time - lastClickTime) < INTERVAL) {
            return false;
        }
        lastClickTime = time;
        return true;
    }
}
