/*
 * Wraps a list of nested items, each with an int fan_id, string account, nickname, avatar and
 * signature, and int is_follow and each_other values.
 */
package com.melvilia.yxtt.common.entity;

import java.util.List;

public class MyFansListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Named fan_id here while MyFollowListBean uses user_id for the matching field, so code
         * shared between the two cannot rely on one getter name.
         */
        private int fan_id;
        private String account;
        private String nickname;
        private String avatar;
        private String signature;
        /**
         * Both is_follow and each_other are ints that start at 0, and no range check is made.
         */
        private int is_follow;
        private int each_other;

        public int getFan_id() {
            return fan_id;
        }

        public void setFan_id(int fan_id) {
            this.fan_id = fan_id;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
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
    }
}
