/*
 * Hands load to whichever ILoader setLoader set last; setLoader must come first, since load calls
 * that loader without a null check.
 */
package com.melvilia.yxtt.ui.video.upvIdeo;

import android.content.Context;

import iknow.android.utils.callback.SimpleCallback;

/**
 * 本地视频加载入口，具体加载方式由 setLoader 指定
 */
public class VideoLoadManager {
    private ILoader loader;

    public void setLoader(ILoader loader) {
        this.loader = loader;
    }

    public void load(Context context, SimpleCallback callback) {
        loader.load(context, callback);
    }
}
