/*
 * Carries an int status code, a message and a nested data object that holds an int video id and a
 * comment count. All of them are read and written through plain accessors with no validation.
 */
package com.melvilia.yxtt.common.entity;

public class DeleteCommentBean {

    private int status_code;
    private String message;
    /**
     * Null until setData runs, so getData().getVideo_id() throws a NullPointerException on an
     * object that was never filled.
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

    public static class DataBean {

        private int video_id;
        /**
         * Kept as a String rather than a number, so any arithmetic on the comment count needs
         * parsing first.
         */
        private String video_comment_nums;

        public int getVideo_id() {
            return video_id;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public String getVideo_comment_nums() {
            return video_comment_nums;
        }

        public void setVideo_comment_nums(String video_comment_nums) {
            this.video_comment_nums = video_comment_nums;
        }
    }
}
