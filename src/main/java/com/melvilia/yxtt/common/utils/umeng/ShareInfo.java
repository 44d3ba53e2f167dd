/*
 * An immutable bundle of what one share shows: title, text, image address and link. All four
 * values are set once in the constructor and are only read afterwards.
 */
package com.melvilia.yxtt.common.utils.umeng;

/**
 * UMShareHelper 分享的内容：标题、文字、图片地址与（带邀请的）链接
 */
public class ShareInfo {
    private String title;
    private String content;
    private String shareImgUrl;
    /**
     * The link exactly as the caller built it. This class adds nothing to it.
     */
    private String shareUrlWithInvite;

    public ShareInfo(String title, String content, String shareImgUrl, String shareUrlWithInvite) {
        this.title = title;
        this.content = content;
        this.shareImgUrl = shareImgUrl;
        this.shareUrlWithInvite = shareUrlWithInvite;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public String getShareUrlWithInvite() {
        return shareUrlWithInvite;
    }
}
