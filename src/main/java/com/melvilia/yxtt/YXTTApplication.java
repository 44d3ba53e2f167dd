package com.melvilia.yxtt;

import android.app.Application;
import android.content.Context;

import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.liulishuo.filedownloader.FileDownloader;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.melvilia.yxtt.common.utils.glide.PictureImageEngine;
import com.melvilia.yxtt.common.utils.umeng.UmengUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * Holds the application context that the whole app reads through getContext(), and starts once per
 * process what the code uses without starting it: analytics and share platforms, push, the
 * downloader, the player's config and the gallery picker's image loader.
 */
public class YXTTApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        UmengUtils.init(this);
        JPushInterface.init(this);
        FileDownloader.setup(this);
        VideoViewManager.setConfig(VideoViewConfig.newBuilder().build());
        PictureSelectionConfig.imageEngine = new PictureImageEngine();
    }
}
