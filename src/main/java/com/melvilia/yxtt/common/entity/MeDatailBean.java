/*
 * Wraps one nested data object describing a user, with an int id, sex and birth and string
 * username, nickname, avatar and signature, all exposed through plain accessors without
 * validation.
 */
package com.melvilia.yxtt.common.entity;

public class MeDatailBean {

    /**
     * Null until setData runs, so reading any user field needs a null check on getData() first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String username;
        private String nickname;
        private String avatar;
        /**
         * Stored as an int code with no mapping to labels and no range check, so any int is
         * accepted.
         */
        private int sex;
        /**
         * Held as an int, not a date type; it defaults to 0, and any conversion to a date is left
         * to callers.
         */
        private int birth;
        private String signature;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getBirth() {
            return birth;
        }

        public void setBirth(int birth) {
            this.birth = birth;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }
    }
}
