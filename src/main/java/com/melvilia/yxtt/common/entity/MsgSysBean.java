/*
 * Wraps a list of nested items, each holding a title, content text and an int created value,
 * through plain accessors.
 */
package com.melvilia.yxtt.common.entity;

import java.util.List;

public class MsgSysBean {

    /**
     * Null until setData runs; the list passed in is stored as is, so later changes to it show
     * through getData().
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String content;
        private int created;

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

        public int getCreated() {
            return created;
        }

        public void setCreated(int created) {
            this.created = created;
        }
    }
}
