/*
 * Carries an int status code, a message and a nested data object with a user's id, account,
 * username, nickname, avatar, sex, mobile, birth and access token. The data object also holds a
 * nested settings object of four notice strings. Unlike the other nested references here, the
 * settings object is created along with its data object, so getSetting() returns a usable object
 * without any setter call. All other fields start at 0 or null, and no accessor checks or copies
 * values.
 */
package com.melvilia.yxtt.common.entity;

public class PhoneLoginBean {

    private int status_code;
    private String message;
    /**
     * Null until setData runs, even though the settings inside a data object are built up front.
     */
    private DataBean data;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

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
        private String avatar;
        /**
         * sex and birth are ints that default to 0, while mobile is a String, so leading zeros or
         * a plus sign in a number are kept.
         */
        private int sex;
        private String mobile;
        private int birth;
        private String access_token;
        /**
         * Built eagerly, so getSetting() is non-null on a new object. setSetting(null) still
         * replaces it, and a later getSetting().getLike_notice() then throws.
         */
        private SettingBean setting = new SettingBean();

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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getBirth() {
            return birth;
        }

        public void setBirth(int birth) {
            this.birth = birth;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public SettingBean getSetting() {
            return setting;
        }

        public void setSetting(SettingBean setting) {
            this.setting = setting;
        }

        public static class SettingBean {

            /**
             * All four notice settings are Strings, not booleans or ints, so callers compare text
             * values; each stays null until set.
             */
            private String receive_notice;
            private String comment_notice;
            private String like_notice;
            private String follow_notice;

            public String getReceive_notice() {
                return receive_notice;
            }

            public void setReceive_notice(String receive_notice) {
                this.receive_notice = receive_notice;
            }

            public String getComment_notice() {
                return comment_notice;
            }

            public void setComment_notice(String comment_notice) {
                this.comment_notice = comment_notice;
            }

            public String getLike_notice() {
                return like_notice;
            }

            public void setLike_notice(String like_notice) {
                this.like_notice = like_notice;
            }

            public String getFollow_notice() {
                return follow_notice;
            }

            public void setFollow_notice(String follow_notice) {
                this.follow_notice = follow_notice;
            }
        }
    }
}
