/*
 * Carries an int status code, a message and a nested data object with a video like count and a
 * comment like count, exposed through plain accessors that neither check nor copy anything.
 */
package com.melvilia.yxtt.common.entity;

public class FabulousBean {

    private int status_code;
    private String message;
    /**
     * Null until setData runs, so callers reading either like count must check getData() first.
     */
    private DataBean data;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both counts are Strings, so either may be null when unset and must be parsed before it is
     * compared or added.
     */
    public static class DataBean {

        private String video_like_count;
        private String comment_like_count;

        public String getVideo_like_count() {
            return video_like_count;
        }

        public void setVideo_like_count(String video_like_count) {
            this.video_like_count = video_like_count;
        }

        public String getComment_like_count() {
            return comment_like_count;
        }

        public void setComment_like_count(String comment_like_count) {
            this.comment_like_count = comment_like_count;
        }
    }
}
