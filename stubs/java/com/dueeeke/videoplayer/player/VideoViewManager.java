// Stand-in for DKPlayer's manager: the global VideoViewConfig and the VideoView playing last (for non-parallel play).
package com.dueeeke.videoplayer.player;

import java.lang.ref.WeakReference;

public class VideoViewManager {
    private static VideoViewConfig sConfig;
    private static WeakReference<VideoView> sCurrent;

    public static void setConfig(VideoViewConfig config) {
        sConfig = config;
    }

    public static synchronized VideoViewConfig getConfig() {
        if (sConfig == null) sConfig = VideoViewConfig.newBuilder().build();
        return sConfig;
    }

    /** Makes view the current player; unless parallel play is on, the previous one is released. */
    static void setCurrentVideoPlayer(VideoView view, boolean parallel) {
        VideoView old = sCurrent == null ? null : sCurrent.get();
        if (!parallel && old != null && old != view) old.release();
        sCurrent = new WeakReference<>(view);
    }
}
