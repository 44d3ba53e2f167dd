package com.melvilia.yxtt.common.entity;

import java.util.List;

public class BlacklistBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private int id;
            private String account;
            private String nickname;
            private String avatar;
            private String signature;
            private String fans_nums;
            private int is_blacklist;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getFans_nums() {
                return fans_nums;
            }

            public void setFans_nums(String fans_nums) {
                this.fans_nums = fans_nums;
            }

            public int getIs_blacklist() {
                return is_blacklist;
            }

            public void setIs_blacklist(int is_blacklist) {
                this.is_blacklist = is_blacklist;
            }
        }
    }
}
