/*
 * Holds one image's batch-upload outcome: type, local path, uploaded URL and status code. The
 * class has only setters, so it exposes no way to read these values.
 */
package com.melvilia.yxtt.common.utils.oss;

/**
 * 批量上传的单张图片结果：uploadStatus 1 成功，3 失败
 */
public class TaskImgInfo {
    private int type;
    private String imgPath;
    private String imgUrl;
    private int uploadStatus;

    public void setType(int type) {
        this.type = type;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
