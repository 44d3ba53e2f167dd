package com.melvilia.yxtt.common.utils.glide;

/**
 * Single loading entry point; every option is read from the ImgLoader passed in.
 */
public interface ImageStrategy {
    /**
     * 图片加载的实现方法
     * 
     * @param imgLoader 由Builder里传入的各参数通过其提供的get方法的来得到
     */
    void load(ImgLoader imgLoader);
}
