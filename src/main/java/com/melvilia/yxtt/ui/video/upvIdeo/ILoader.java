/*
 * Contract for a local-video loader that hands its result to callback.success.
 */
package com.melvilia.yxtt.ui.video.upvIdeo;

import android.content.Context;

import iknow.android.utils.callback.SimpleCallback;

/**
 * 数据加载方式，结果交给 callback.success
 */
public interface ILoader {
    void load(Context context, SimpleCallback callback);
}
