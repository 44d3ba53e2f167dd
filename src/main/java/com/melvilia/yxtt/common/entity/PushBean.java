/*
 * A plain value holder of one type string and four int values, filled through its setters. When
 * JSONUtils.fromJsonObject (fastjson) maps a body onto it, each key binds through the setter of
 * the same name, so renaming a setter such as setVideo_id changes which key it reads. An int whose
 * key is absent stays 0.
 */
package com.melvilia.yxtt.common.entity;

public class PushBean {

    private String type;
    private int video_id;
    private int have_new_message;
    private int today_fans_nums;
    private int follow_publish_video;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public int getHave_new_message() {
        return have_new_message;
    }

    public void setHave_new_message(int have_new_message) {
        this.have_new_message = have_new_message;
    }

    public int getToday_fans_nums() {
        return today_fans_nums;
    }

    public void setToday_fans_nums(int today_fans_nums) {
        this.today_fans_nums = today_fans_nums;
    }

    public int getFollow_publish_video() {
        return follow_publish_video;
    }

    public void setFollow_publish_video(int follow_publish_video) {
        this.follow_publish_video = follow_publish_video;
    }
}
