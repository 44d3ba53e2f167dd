/*
 * Turns the settings held in an ImgLoader into one Glide request and starts it into the loader's
 * view. load gets a RequestManager bound to the loader's context, then picks the source in
 * priority order: url, then resourceId, then the error image. It turns off disk caching and adds
 * placeholder, shape and size options only when those fields are set. A null or unsupported
 * context makes getRequestManager throw IllegalArgumentException before any request is built.
 */
package com.melvilia.yxtt.common.utils.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 最终执行图片加载类
 */
final class GlideStrategy implements ImageStrategy {
	/**
	 * 使用Glide进行加载
	 *
	 * @param imgLoader 加载的工具类
	 */
	@SuppressLint("CheckResult")
	@Override
	public void load(ImgLoader imgLoader) {
		//生成一个Glide对象
		RequestManager request = getRequestManager(imgLoader.context);
		//根据动态类型加载
		if (imgLoader.isGif) {
			request.asGif();
		}
		//根据不同的状态加载
		RequestBuilder<Drawable> requestBuilder;
		//加载的 是地址
		if (imgLoader.url != null && !"".equals(imgLoader.url)) {
			// A url wins over resourceId, and whitespace around it is trimmed before loading.
			requestBuilder = request.load(imgLoader.url.trim());
			//加载的资源id
		} else if (imgLoader.resourceId != 0) {
			requestBuilder = request.load(imgLoader.resourceId);
			//都找不到则去加载错误的图片
		} else {
			// With neither a url nor a nonzero resourceId, the error image itself becomes the
			// source.
			requestBuilder = request.load(imgLoader.error);
		}
		//加载的策略模式，对应disk_cache_strategy
		requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
		//加载失败或错误, 对应error、placeholder
		if (imgLoader.placeholder != null) {
			//加载过程中显示的默认图片  错误时显示的默认图片
			RequestOptions placeholderOptions = RequestOptions.errorOf(imgLoader.error).placeholder(imgLoader.placeholder);
			//circle不为0时对图片做圆形或圆角处理
			if(imgLoader.circle != 0){
				//设置图片为圆形
				if (imgLoader.circle == Integer.MAX_VALUE) {
					// Integer.MAX_VALUE means a full circle, and any other nonzero circle value
					// goes to RoundedCorners as the corner radius in pixels; shape options are
					// applied only inside the placeholder branch, so circle has no effect without
					// a placeholder.
					placeholderOptions.circleCrop();
				}
				//设置图片为圆角
				else{
					placeholderOptions.transform(new RoundedCorners(imgLoader.circle));
				}
			}
			//绑定 占位图的情况
			requestBuilder.apply(placeholderOptions);
		}
		//加载图片大小, 可优化图片加载速度,又可以防止OOM, 对应with、height
		if (imgLoader.width != 0 && imgLoader.height != 0) {
			// Both dimensions must be nonzero; for example 200 by 0 leaves the size unset here.
			requestBuilder.override(imgLoader.width , imgLoader.height);
		}

		//设置的到哪个View上
		requestBuilder.into(imgLoader.view);
	}

	/**
	 * 根据传入对象加载Glide图片, 如需其他类型, 自行修改
	 */
	private RequestManager getRequestManager(Object object) {
		if (object == null) {
			throw new IllegalArgumentException("You cannot start a load on a null Context");
		} else if (object instanceof Context) {
			// FragmentActivity is tested before Activity because it is a subclass, so the more
			// specific Glide.with overload is chosen.
			if (object instanceof FragmentActivity) {
				return Glide.with((FragmentActivity) object);
			} else if (object instanceof Activity) {
				return Glide.with((Activity) object);
			} else {
				return Glide.with((Context) object);
			}
		} else if (object instanceof Fragment) {
			// Both platform and androidx Fragments are accepted, so requests follow that
			// fragment's lifecycle.
			return Glide.with((Fragment) object);
		} else if (object instanceof androidx.fragment.app.Fragment) {
			return Glide.with((androidx.fragment.app.Fragment) object);
		} else {
			throw new IllegalArgumentException("This object is illegal");
		}
	}
}
