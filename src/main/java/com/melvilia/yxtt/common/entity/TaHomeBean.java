/*
 * Maps a response whose data object describes one user profile: names, avatar and background
 * images, signature, sex and age, several counts and a follow flag. A caller goes through
 * getData() first, which is null when the body had no data object. The fields are filled through
 * setters named after the JSON keys, so each key binds only to the setter whose name matches it.
 */
package com.melvilia.yxtt.common.entity;

public class TaHomeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String account;
        private String username;
        private String nickname;
        /**
         * avatar and background are Strings taken as received; nothing here checks them.
         */
        private String avatar;
        private String background;
        private String signature;
        /**
         * sex and age are ints that read 0 when absent, so a real 0 cannot be told apart from a
         * missing value.
         */
        private int sex;
        private int age;
        /**
         * fans_nums, follow_nums and video_like_nums are Strings, while like_nums and work_nums
         * below are ints, so the two groups need different handling: the Strings can be shown as
         * received but must be parsed for arithmetic, and the ints can be formatted directly.
         */
        private String fans_nums;
        private String follow_nums;
        private String video_like_nums;
        private int like_nums;
        private int work_nums;
        /**
         * An int flag, as in RecommendResult's items; compare it as a number.
         */
        private int is_follow;
        /**
         * The same key name as in PushBean, held as an int here too.
         */
        private int today_fans_nums;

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

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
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

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getFans_nums() {
            return fans_nums;
        }

        public void setFans_nums(String fans_nums) {
            this.fans_nums = fans_nums;
        }

        public String getFollow_nums() {
            return follow_nums;
        }

        public void setFollow_nums(String follow_nums) {
            this.follow_nums = follow_nums;
        }

        public String getVideo_like_nums() {
            return video_like_nums;
        }

        public void setVideo_like_nums(String video_like_nums) {
            this.video_like_nums = video_like_nums;
        }

        public int getLike_nums() {
            return like_nums;
        }

        public void setLike_nums(int like_nums) {
            this.like_nums = like_nums;
        }

        public int getWork_nums() {
            return work_nums;
        }

        public void setWork_nums(int work_nums) {
            this.work_nums = work_nums;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getToday_fans_nums() {
            return today_fans_nums;
        }

        public void setToday_fans_nums(int today_fans_nums) {
            this.today_fans_nums = today_fans_nums;
        }
    }
}
