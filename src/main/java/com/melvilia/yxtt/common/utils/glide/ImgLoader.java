/*
 * Collects the options for one image load through chained setters that only store values in
 * package-private fields. into() then records the target view and hands the whole object to a new
 * GlideStrategy, which applies the options. The static clear() empties Glide's caches and does not
 * depend on any builder.
 */
package com.melvilia.yxtt.common.utils.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载的参数构建类：with(context) 起，链式设置后 into(view) 交给 GlideStrategy 加载。
 */
public class ImgLoader {
    Object context;
    boolean isGif;
    String url;
    int resourceId;
    Drawable error;
    Drawable placeholder;
    /** Integer.MAX_VALUE 为圆形，其它非 0 值为圆角半径(px) */
    int circle;
    int width;
    int height;
    ImageView view;

    private ImgLoader(Object context) {
        this.context = context;
    }

    public static ImgLoader with(Context context) {
        return new ImgLoader(context);
    }

    public ImgLoader load(String url) {
        this.url = url;
        return this;
    }

    /**
     * Stored apart from url, so both can be set at once. This class does not decide which one is
     * used.
     */
    public ImgLoader load(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public ImgLoader placeholder(Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public ImgLoader error(Drawable error) {
        this.error = error;
        return this;
    }

    public ImgLoader override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImgLoader circle() {
        // Integer.MAX_VALUE is the round-crop marker described on the field. No setter in this
        // class stores a radius.
        this.circle = Integer.MAX_VALUE;
        return this;
    }

    public void into(ImageView view) {
        // This must be the last call in the chain because it starts the load. Setters called
        // afterwards do not affect that load.
        this.view = view;
        new GlideStrategy().load(this);
    }

    /**
     * 清除Glide的内存缓存(主线程)与磁盘缓存(子线程)
     */
    public static void clear(Context context) {
        final Glide glide = Glide.get(context);
        glide.clearMemory();
        // Glide requires clearDiskCache to run off the main thread, hence the new thread.
        // clearMemory runs on the caller's thread, which Glide requires to be the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        }).start();
    }
}
