/*
 * Wraps a list of nested items, each holding an int content type, a title, content, an image URL,
 * a message URL, and two ints named created and read_time, all through plain accessors.
 */
package com.melvilia.yxtt.common.entity;

import java.util.List;

public class MSgOfficialBean {

    /**
     * Null until setData runs, so a caller iterating it must tell a null list apart from an empty
     * one.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int code whose values are not interpreted or range-checked anywhere in this class; it
         * defaults to 0.
         */
        private int content_type;
        private String title;
        private String content;
        private String image_url;
        private String message_url;
        /**
         * created and read_time are plain ints that default to 0, so neither can hold a value
         * beyond Integer.MAX_VALUE.
         */
        private int created;
        private int read_time;

        public int getContent_type() {
            return content_type;
        }

        public void setContent_type(int content_type) {
            this.content_type = content_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getMessage_url() {
            return message_url;
        }

        public void setMessage_url(String message_url) {
            this.message_url = message_url;
        }

        public int getCreated() {
            return created;
        }

        public void setCreated(int created) {
            this.created = created;
        }

        public int getRead_time() {
            return read_time;
        }

        public void setRead_time(int read_time) {
            this.read_time = read_time;
        }
    }
}
