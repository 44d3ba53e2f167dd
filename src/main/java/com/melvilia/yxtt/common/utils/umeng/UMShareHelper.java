/*
 * Shares web links or images through the Umeng social SDK from one shared instance. A caller sets
 * the ShareInfo first, optionally a listener, then calls one of the three share methods, which
 * build a UMWeb or UMImage from that info and start a ShareAction wired to the same internal
 * callback. shareInfo and shareListener stay on the singleton across shares until replaced, so a
 * later share reuses them. Activity results must be forwarded through onActivityResult for the SDK
 * to report the outcome.
 */
package com.melvilia.yxtt.common.utils.umeng;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

//抽取友盟分享具体逻辑
public class UMShareHelper {
    /**
     * Null until setShareInfo is called; every share method reads it without a null check, so it
     * must be set first.
     */
    private ShareInfo shareInfo;
    private static UMShareHelper instance;
    private UMShareListener shareListener;

    private UMShareHelper() {
    }

    public static UMShareHelper getInstance() {
        if (instance == null) {
            instance = new UMShareHelper();
        }
        return instance;
    }

    public UMShareHelper setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
        // Returns the singleton so calls can be chained, for example
        // getInstance().setShareInfo(info).shareText(activity, platform).
        return instance;
    }

    /**
     * 发送文字
     *
     * @param activity
     * @param platform
     */
    public void shareText(Activity activity, SHARE_MEDIA platform) {
        UMImage image = TextUtils.isEmpty(shareInfo.getShareImgUrl()) ? new UMImage(activity, R.mipmap.icon) :
                new UMImage(activity, shareInfo.getShareImgUrl());//目前无用
        // The title joins title and content with a colon, so title "A" and content "B" give "A:B",
        // and the content is repeated as the description.
        UMWeb web = new UMWeb(shareInfo.getShareUrlWithInvite());
        web.setTitle(shareInfo.getTitle() + ":" + shareInfo.getContent());
        web.setDescription(shareInfo.getContent());
        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(platform)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * 分享图片
     *
     * @param activity
     * @param platform
     */
    public void shareImage(Activity activity, SHARE_MEDIA platform) {
        // The same image URL serves as both the shared image and its thumbnail.
        UMImage image = new UMImage(activity, shareInfo.getShareImgUrl());
        image.setThumb(new UMImage(activity, shareInfo.getShareImgUrl()));
        new ShareAction(activity)
                .withMedia(image) //单图发送，且不含文字 2算 单纯好看的图
                .setPlatform(platform)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * 分享图文
     *
     * @param activity
     * @param platform
     */
    public void shareImageText(Activity activity, SHARE_MEDIA platform) {
        // The app icon is always the image here; ShareInfo supplies only the title and
        // description.
        UMImage image = new UMImage(activity, R.mipmap.icon);
        image.setTitle(shareInfo.getTitle());
        image.setDescription(shareInfo.getContent());
        new ShareAction(activity)
                .withMedia(image) //单图发送，且不含文字
                .setPlatform(platform)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * 第三方分享回调处理
     *
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Must be called from the activity's own onActivityResult so the SDK can deliver the share
        // outcome to umShareListener.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A toast is shown first (none on start), then the call is forwarded to shareListener if one is set.
     * That listener stays registered until it is replaced.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (shareListener != null) {
                shareListener.onStart(share_media);
            }
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showShort("分享成功");
            if (shareListener != null) {
                shareListener.onResult(share_media);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // getMessage can return null, giving a toast that ends in null.
            ToastUtils.showShort("分享失败" + throwable.getMessage());
            if (shareListener != null) {
                shareListener.onError(share_media, throwable);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShort("分享取消");
            if (shareListener != null) {
                shareListener.onCancel(share_media);
            }
        }
    };

    /**
     * Passing null stops forwarding; the toasts still show.
     */
    public void setShareListener(UMShareListener shareListener) {
        this.shareListener = shareListener;
    }
}
