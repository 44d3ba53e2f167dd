/*
 * Maps a response whose data object holds three strings, qq, weixin and weibo. getData() is null
 * when the body has no data object.
 */
package com.melvilia.yxtt.common.entity;

public class ThirdAccountBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Each of the three is null when its key is absent, so check for null before use.
         */
        private String qq;
        private String weixin;
        private String weibo;

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public String getWeibo() {
            return weibo;
        }

        public void setWeibo(String weibo) {
            this.weibo = weibo;
        }
    }
}
