// Stand-in for Umeng's share request: hands the media's link to the platform app with ACTION_SEND.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private final Activity activity;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(UMShareAPI.packageOf(platform));
        if (media != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, media.getTitle());
            send.putExtra(Intent.EXTRA_TEXT, media.toUrl());
        }
        UMShareAPI.get(activity).launch(activity, platform, send, null, -1, listener);
    }
}
