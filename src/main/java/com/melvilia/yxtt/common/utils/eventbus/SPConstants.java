/*
 * Holds the string keys for stored preferences. Fields in an interface are implicitly public
 * static final, so any class reads them as SPConstants.NAME.
 */
package com.melvilia.yxtt.common.utils.eventbus;

public interface SPConstants {

    /**
     * The login_ keys and the YXTT_ keys below form separate sets with distinct values, e.g.
     * LOGIN_ACCOUNT and YXTT_ACCOUNT never share a stored entry.
     */
    String LOGIN_ACCOUNT = "login_account";
    String LOGIN_ID = "login_id";
    String LOGIN_USERNAME = "login_username";
    String LOGIN_MOBILE = "login_mobile";
    String LOGIN_SEX = "login_sex";
    String LOGIN_BIRTH = "login_birth";
    String LOGIN_AVATAR = "login_avatar";
    String LOGIN_NICKNAME = "login_nickname";
    /**
     * Its value starts with a capital L, unlike the other login_ values; keys are case-sensitive,
     * so the exact string must be kept to reach stored data.
     */
    String LOGIN_ACCESS_TOKEN = "Login_access_token";
    /**
     * PushReceiver writes the pushed video id here as a string and resets it to "0" after loading
     * that video.
     */
    String PUSH_VIDEOID = "Push_VideoId";

    /**
     * Each of these four unprefixed notice keys has a YXTT_ counterpart further down.
     */
    String RECEIVE_NOTICE = "receive_notice";
    String FOLLOW_NOTICE = "follow_notice";
    String COMMENT_NOTICE = "comment_notice";
    String LIKE_NOTICE = "like_notice";
    String JPush = "JPush";

    String YXTT_ACCOUNT = "YXTT_account";
    String YXTT_ID = "YXTT_id";
    String YXTT_BACKGROUND = "YXTT_background";
    String YXTT_MOBILE = "YXTT_mobile";
    String YXTT_TYPE = "YXTT_type";
    String YXTT_USERNAME = "YXTT_username";
    String YXTT_NICKNAME = "YXTT_nickname";
    String YXTT_AVATAR = "YXTT_avatar";
    String YXTT_SIGNATURE = "YXTT_signature";
    String YXTT_SEX = "YXTT_sex";
    String YXTT_BIRTH = "YXTT_birth";
    String YXTT_RECEIVE_NOTICE = "YXTT_receive_notice";
    String YXTT_COMMENT_NOTICE = "YXTT_comment_notice";
    String YXTT_LAST_LOGIN_IP = "YXTT_last_login_ip";
    String YXTT_REGISTER_IP = "YXTT_register_ip";
    String YXTT_LAST_LOGIN_DEVICE_ID = "YXTT_last_login_device_id";
    String YXTT_REGISTER_DEVICE_ID = "YXTT_register_device_id";
    String YXTT_CREATED = "YXTT_created";
    String YXTT_LAST_LOGIN_TIME = "YXTT_last_login_time";
    String YXTT_UPDATED = "YXTT_updated";
    String YXTT_STATUS = "YXTT_status";
    String YXTT_NO_WIFI_AUTOPLAY = "YXTT_no_wifi_autoplay";
    String YXTT_JPUSH_REG_ID = "YXTT_jpush_reg_id";
    String YXTT_SEE_LIKE_LIST = "YXTT_see_like_list";
    String YXTT_DYNAMIC_DOVER = "YXTT_dynamic_dover";
    String YXTT_DOWNLOAD_VIDEO = "YXTT_download_video";

    String YXTT_FOLLOW_NOTICE = "YXTT_follow_notice";
    String YXTT_LIKE_NOTICE = "YXTT_like_notice";

}
