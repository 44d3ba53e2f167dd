package com.melvilia.yxtt.common.entity;

public class AuthMeBean {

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
        private String avatar;
        private int sex;
        private String mobile;
        private int birth;
        private String signature;
        private String background;
        private String last_login_ip;
        private int last_login_time;
        private int last_login_device_id;
        private String register_ip;
        private int register_device_id;
        private String jpush_reg_id;
        private String created;
        private String updated;
        private int status;
        private int type;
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

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getLast_login_ip() {
            return last_login_ip;
        }

        public void setLast_login_ip(String last_login_ip) {
            this.last_login_ip = last_login_ip;
        }

        public int getLast_login_time() {
            return last_login_time;
        }

        public void setLast_login_time(int last_login_time) {
            this.last_login_time = last_login_time;
        }

        public int getLast_login_device_id() {
            return last_login_device_id;
        }

        public void setLast_login_device_id(int last_login_device_id) {
            this.last_login_device_id = last_login_device_id;
        }

        public String getRegister_ip() {
            return register_ip;
        }

        public void setRegister_ip(String register_ip) {
            this.register_ip = register_ip;
        }

        public int getRegister_device_id() {
            return register_device_id;
        }

        public void setRegister_device_id(int register_device_id) {
            this.register_device_id = register_device_id;
        }

        public String getJpush_reg_id() {
            return jpush_reg_id;
        }

        public void setJpush_reg_id(String jpush_reg_id) {
            this.jpush_reg_id = jpush_reg_id;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getUpdated() {
            return updated;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public SettingBean getSetting() {
            return setting;
        }

        public void setSetting(SettingBean setting) {
            this.setting = setting;
        }

        public static class SettingBean {

            private String receive_notice;
            private String comment_notice;
            private String like_notice;
            private String follow_notice;
            private String download_video;
            private String see_like_list;
            private String dynamic_dover;
            private String no_wifi_autoplay;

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

            public String getDownload_video() {
                return download_video;
            }

            public void setDownload_video(String download_video) {
                this.download_video = download_video;
            }

            public String getSee_like_list() {
                return see_like_list;
            }

            public void setSee_like_list(String see_like_list) {
                this.see_like_list = see_like_list;
            }

            public String getDynamic_dover() {
                return dynamic_dover;
            }

            public void setDynamic_dover(String dynamic_dover) {
                this.dynamic_dover = dynamic_dover;
            }

            public String getNo_wifi_autoplay() {
                return no_wifi_autoplay;
            }

            public void setNo_wifi_autoplay(String no_wifi_autoplay) {
                this.no_wifi_autoplay = no_wifi_autoplay;
            }
        }
    }
}
