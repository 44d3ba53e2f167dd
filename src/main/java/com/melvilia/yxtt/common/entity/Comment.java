package com.melvilia.yxtt.common.entity;

import java.util.ArrayList;
import java.util.List;

public class Comment {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ComentBean> comment_list = new ArrayList<>();
        private String comment_nums;

        public List<ComentBean> getComment_List() {
            return comment_list;
        }

        public void setComment_list(List<ComentBean> comment_list) {
            this.comment_list = comment_list;
        }

        public String getComment_nums() {
            return comment_nums;
        }

        public void setComment_nums(String comment_nums) {
            this.comment_nums = comment_nums;
        }
    }
}
