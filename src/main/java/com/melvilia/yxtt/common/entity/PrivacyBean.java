/*
 * Wraps one nested data object holding two int settings, download_video and see_like_list, read
 * and written through plain accessors.
 */
package com.melvilia.yxtt.common.entity;

public class PrivacyBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both values are plain ints that start at 0; their meaning is neither defined nor checked
         * in this class.
         */
        private int download_video;
        private int see_like_list;

        public int getDownload_video() {
            return download_video;
        }

        public void setDownload_video(int download_video) {
            this.download_video = download_video;
        }

        public int getSee_like_list() {
            return see_like_list;
        }

        public void setSee_like_list(int see_like_list) {
            this.see_like_list = see_like_list;
        }
    }
}
