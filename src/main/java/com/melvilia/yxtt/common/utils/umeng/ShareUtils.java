/*
 * Shares one web link through the share SDK. It builds a link card with title, description and
 * thumbnail and sends it to the chosen platform. A single static listener reports every outcome
 * with a short toast.
 */
package com.melvilia.yxtt.common.utils.umeng;

import android.app.Activity;
import android.text.TextUtils;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享网页链接到第三方平台
 */
public class ShareUtils {

    /**
     * @param imageUrl 缩略图地址，为空时用应用图标
     */
    public static void shareWeb(Activity activity, String url, String title, String content, String imageUrl, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        // A null or empty imageUrl falls back to the app icon resource, so the card always has a
        // thumbnail.
        web.setThumb(TextUtils.isEmpty(imageUrl) ? new UMImage(activity, R.mipmap.icon) : new UMImage(activity, imageUrl));
        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(platform)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Static and stateless, so one instance serves every share. It holds no Activity reference.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showShort("分享失败" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShort("分享取消");
        }
    };
}
