/*
 * Wraps a list of nested items, each with an int user id, a nickname and avatar, the int values
 * is_follow, each_other and status, and a created value.
 */
package com.melvilia.yxtt.common.entity;

import java.util.List;

public class MsgFansBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int user_id;
        private String user_nickname;
        private String user_avatar;
        /**
         * is_follow, each_other and status are ints that default to 0; nothing here checks their
         * range.
         */
        private int is_follow;
        private int each_other;
        private int status;
        /**
         * Unlike the int created in MsgCommentBean and MsgLikeBean, this one is a String, so it
         * cannot be compared or sorted numerically without parsing.
         */
        private String created;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getEach_other() {
            return each_other;
        }

        public void setEach_other(int each_other) {
            this.each_other = each_other;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }
    }
}
