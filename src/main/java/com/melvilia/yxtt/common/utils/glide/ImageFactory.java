/*
 * Abstract factory for an image-loading backend: it supplies the ImageStrategy, the error and
 * placeholder drawables for a Context, and memory and disk cache clearing.
 */
package com.melvilia.yxtt.common.utils.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface ImageFactory<T extends ImageStrategy> {

    //创建图片加载与切换的实现子类
    T createImageStrategy();
    //创建图片加载失败的显示图片
    Drawable createError(Context context);
    //创建图片默认加载的显示图片
    Drawable createPlaceholder(Context context);
    //清除内存缓存
    void clearMemoryCache(Context context);
    //清除磁盘缓存
    void clearDiskCache(Context context);
}
