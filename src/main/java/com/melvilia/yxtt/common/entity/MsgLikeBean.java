/*
 * Wraps a list of nested items. Each item has a comment id, user id, nickname, avatar, content, an
 * int status, an int created value and a nested video info object holding an int id and a list of
 * cover strings. Its item fields match MsgCommentBean's except that it has no is_comment value.
 */
package com.melvilia.yxtt.common.entity;

import java.util.List;

public class MsgLikeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int comment_id;
        private int user_id;
        private String user_nickname;
        private String user_avatar;
        private String content;
        private int status;
        private int created;
        /**
         * Null until setVideo_info runs, so reading getVideo_info().getId() needs a null check
         * first.
         */
        private VideoInfoBean video_info;

        public int getComment_id() {
            return comment_id;
        }

        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
        }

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCreated() {
            return created;
        }

        public void setCreated(int created) {
            this.created = created;
        }

        public VideoInfoBean getVideo_info() {
            return video_info;
        }

        public void setVideo_info(VideoInfoBean video_info) {
            this.video_info = video_info;
        }

        public static class VideoInfoBean {

            private int id;
            /**
             * The cover list may be null or empty, so check for both before reading an element.
             */
            private List<String> cover;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public List<String> getCover() {
                return cover;
            }

            public void setCover(List<String> cover) {
                this.cover = cover;
            }
        }
    }
}
