// Stand-in for Aliyun VOD's media metadata of an upload.
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {
    private String title, desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
