/*
 * Wraps a list of named groups, each pairing a name string with its own list of
 * RecommendResult.DataBeanX.DataBean items, so readers go two lists deep.
 */
package com.melvilia.yxtt.common.entity;

import java.util.List;

public class NewIndexBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        /**
         * Null until setLists runs; each group holds its own separate list.
         */
        private List<RecommendResult.DataBeanX.DataBean> lists;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<RecommendResult.DataBeanX.DataBean> getLists() {
            return lists;
        }

        public void setLists(List<RecommendResult.DataBeanX.DataBean> lists) {
            this.lists = lists;
        }
    }
}
