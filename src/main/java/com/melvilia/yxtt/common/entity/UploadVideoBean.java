/*
 * Maps a response with a top-level status_code and a data object holding one int video_id, filled
 * through setters.
 */
package com.melvilia.yxtt.common.entity;

public class UploadVideoBean {

    private int status_code;
    private DataBean data;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int here, while ShareBean holds the same key as a String; 0 when absent.
         */
        private int video_id;

        public int getVideo_id() {
            return video_id;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }
    }
}
