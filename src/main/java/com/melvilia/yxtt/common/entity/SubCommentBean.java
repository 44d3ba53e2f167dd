/*
 * Maps a response whose data holds a list of CommentChildBean entries and an int
 * rest_comment_nums, both filled through setters.
 */
package com.melvilia.yxtt.common.entity;

import java.util.ArrayList;
import java.util.List;

public class SubCommentBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Starts as an empty ArrayList, so a new DataBean returns an empty list rather than null
         * until setComment_list replaces it; passing null there makes it null.
         */
        private List<CommentChildBean> comment_list = new ArrayList<>();
        private int rest_comment_nums;

        public List<CommentChildBean> getComment_List() {
            return comment_list;
        }

        public void setComment_list(List<CommentChildBean> comment_list) {
            this.comment_list = comment_list;
        }

        public int getRest_comment_nums() {
            return rest_comment_nums;
        }

        public void setRest_comment_nums(int rest_comment_nums) {
            this.rest_comment_nums = rest_comment_nums;
        }
    }
}
