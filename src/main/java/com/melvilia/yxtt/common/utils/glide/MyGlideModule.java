package com.melvilia.yxtt.common.utils.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * glide配置对象。监听间接生成的文件如： GlideApp等
 */
@GlideModule
public class MyGlideModule extends AppGlideModule {
}
