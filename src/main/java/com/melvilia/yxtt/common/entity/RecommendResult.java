/*
 * Maps a response whose data object itself holds a data array of video items, so a caller reaches
 * item i through getData().getData().get(i). Each level needs a null check, because a missing key
 * leaves that reference unset. The innermost DataBean is also the type of VideoDetatlBean's data,
 * so a single video and a list entry share one shape; changing a field here changes both. Parsing
 * goes through the setters, whose names match the JSON keys.
 */
package com.melvilia.yxtt.common.entity;

import java.util.List;

public class RecommendResult {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * The object under the outer data key; its only content is the list of items under its own
     * data key.
     */
    public static class DataBeanX {

        /**
         * Stays null, not empty, when the response has no such array, so iterate only after a null
         * check.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One video item. Ids and flags are ints that default to 0 when absent, while the display
         * counts further down are Strings.
         */
        public static class DataBean {

            private int id;
            private String title;
            private String play_url;
            /**
             * cover and dynamic_cover are lists of strings, not single values; either may be null
             * or empty, so take an element only after checking the size.
             */
            private List<String> cover;
            private List<String> dynamic_cover;
            private int is_horizontal;
            private int game_id;
            /**
             * publish_time is an int, so it cannot hold a value above 2147483647.
             */
            private int publish_time;
            private int author_id;
            private String author_nickname;
            private String author_avatar;
            /**
             * author_fans_nums and the four counts below are kept as text, so they are shown as
             * received; any arithmetic on them needs a parse that can fail on non-numeric text.
             */
            private String author_fans_nums;
            /**
             * is_like and is_follow are ints, so code compares them as numbers, and an absent key
             * reads as 0.
             */
            private int is_like;
            private int is_follow;
            private String like_count;
            private String comment_count;
            private String forwarded_count;
            private String play_count;
            /**
             * Each tag carries only an icon string; the list is null when the key is absent.
             */
            private List<VideoTagsBean> video_tags;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPlay_url() {
                return play_url;
            }

            public void setPlay_url(String play_url) {
                this.play_url = play_url;
            }

            public List<String> getCover() {
                return cover;
            }

            public void setCover(List<String> cover) {
                this.cover = cover;
            }

            public List<String> getDynamic_cover() {
                return dynamic_cover;
            }

            public void setDynamic_cover(List<String> dynamic_cover) {
                this.dynamic_cover = dynamic_cover;
            }

            public int getIs_horizontal() {
                return is_horizontal;
            }

            public void setIs_horizontal(int is_horizontal) {
                this.is_horizontal = is_horizontal;
            }

            public int getGame_id() {
                return game_id;
            }

            public void setGame_id(int game_id) {
                this.game_id = game_id;
            }

            public int getPublish_time() {
                return publish_time;
            }

            public void setPublish_time(int publish_time) {
                this.publish_time = publish_time;
            }

            public int getAuthor_id() {
                return author_id;
            }

            public void setAuthor_id(int author_id) {
                this.author_id = author_id;
            }

            public String getAuthor_nickname() {
                return author_nickname;
            }

            public void setAuthor_nickname(String author_nickname) {
                this.author_nickname = author_nickname;
            }

            public String getAuthor_avatar() {
                return author_avatar;
            }

            public void setAuthor_avatar(String author_avatar) {
                this.author_avatar = author_avatar;
            }

            public String getAuthor_fans_nums() {
                return author_fans_nums;
            }

            public void setAuthor_fans_nums(String author_fans_nums) {
                this.author_fans_nums = author_fans_nums;
            }

            public int getIs_like() {
                return is_like;
            }

            public void setIs_like(int is_like) {
                this.is_like = is_like;
            }

            public int getIs_follow() {
                return is_follow;
            }

            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }

            public String getLike_count() {
                return like_count;
            }

            public void setLike_count(String like_count) {
                this.like_count = like_count;
            }

            public String getComment_count() {
                return comment_count;
            }

            public void setComment_count(String comment_count) {
                this.comment_count = comment_count;
            }

            public String getForwarded_count() {
                return forwarded_count;
            }

            public void setForwarded_count(String forwarded_count) {
                this.forwarded_count = forwarded_count;
            }

            public String getPlay_count() {
                return play_count;
            }

            public void setPlay_count(String play_count) {
                this.play_count = play_count;
            }

            public List<VideoTagsBean> getVideo_tags() {
                return video_tags;
            }

            public void setVideo_tags(List<VideoTagsBean> video_tags) {
                this.video_tags = video_tags;
            }

            public static class VideoTagsBean {

                private String icon;

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }
            }
        }
    }
}
