/*
 * Maps a response with a top-level status_code and a data object of share fields (url, title,
 * content, image), plus a video id and a share count. Unlike RecommendResult and UploadVideoBean,
 * it keeps video_id as a String, so comparing it with an int id needs a conversion.
 */
package com.melvilia.yxtt.common.entity;

public class ShareBean {

    /**
     * Stays 0 when the key is absent, so a check for 200 fails on such a body.
     */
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

    /**
     * Null when the response has no data object, so check it before reading any share field.
     */
    public static class DataBean {

        private String share_url;
        private String share_title;
        private String share_content;
        private String share_image;
        private String video_id;
        /**
         * Held as text; adding to it needs a parse first.
         */
        private String video_share_nums;

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_content() {
            return share_content;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public String getShare_image() {
            return share_image;
        }

        public void setShare_image(String share_image) {
            this.share_image = share_image;
        }

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public String getVideo_share_nums() {
            return video_share_nums;
        }

        public void setVideo_share_nums(String video_share_nums) {
            this.video_share_nums = video_share_nums;
        }
    }
}
