/*
 * Holds three string values, a video id, an upload address and an upload auth value. Each is set
 * and read through plain accessors with no checks, and each stays null until its setter runs.
 */
package com.melvilia.yxtt.common.entity;

public class CreateUploadVideo {

    /**
     * The field names start with a capital letter, unlike the getter and setter names that wrap
     * them.
     */
    private String VideoId;
    private String UploadAddress;
    private String UploadAuth;

    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String VideoId) {
        this.VideoId = VideoId;
    }

    public String getUploadAddress() {
        return UploadAddress;
    }

    public void setUploadAddress(String UploadAddress) {
        this.UploadAddress = UploadAddress;
    }

    public String getUploadAuth() {
        return UploadAuth;
    }

    public void setUploadAuth(String UploadAuth) {
        this.UploadAuth = UploadAuth;
    }
}
