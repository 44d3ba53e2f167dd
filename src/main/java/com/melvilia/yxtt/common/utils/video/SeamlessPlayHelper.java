/*
 * Lazily creates one VideoView on the application context and returns that same instance to every
 * caller, so a single player can be moved between containers.
 */
package com.melvilia.yxtt.common.utils.video;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;

/**
 * 无缝播放：全局只用一个 VideoView，在列表各行的容器间移动而不中断播放
 */
public class SeamlessPlayHelper {
    private static SeamlessPlayHelper instance;
    private VideoView videoView;

    private SeamlessPlayHelper() {
        // Uses the application context rather than an activity, so the view's context is not bound
        // to any one screen.
        videoView = new VideoView(PlayerUtils.getApplication());
    }

    public static SeamlessPlayHelper getInstance() {
        if (instance == null) {
            instance = new SeamlessPlayHelper();
        }
        return instance;
    }

    public VideoView getVideoView() {
        return videoView;
    }
}
