/*
 * Maps a response whose data is a plain string rather than an object, next to an int status_code
 * that is 0 when absent.
 */
package com.melvilia.yxtt.common.entity;

public class VideoCopyLinkBean {

    private int status_code;
    private String data;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
