/*
 * Maps a response with an int status_code and a data object holding one download_url string.
 * getData() is null when the body has no data object.
 */
package com.melvilia.yxtt.common.entity;

public class VideoDownloadBean {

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
         * Null when its key is absent, so check it before use.
         */
        private String download_url;

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }
    }
}
