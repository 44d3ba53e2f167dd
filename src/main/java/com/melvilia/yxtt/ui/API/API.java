/*
 * Turns each call into one HTTP request. Every method builds a fresh HashMap of string parameters,
 * converting int ids and flags with String.valueOf, and hands it with a fixed path and the
 * caller's callback to OkRequest.get or OkRequest.post. The class keeps no fields, so calls share
 * no state and need no particular order. Every method returns void and passes its callback on
 * unchanged. The verb is fixed per method: all /video and /home_page calls use get, while the
 * password, phone-login and mobile-binding calls under /user use post.
 */
package com.melvilia.yxtt.ui.API;

import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.http.okhttp.OkRequest;

import java.util.HashMap;

/**
 * Has no fields and only the default constructor, so every instance behaves the same and one may
 * be created per call.
 */
public class API {

    /**
     * 播放量统计
     */
    public void IncPlayCount(int videoId, OkHttpCallback okHttpCallback) {
        // A fresh map per call keeps one request's parameters out of any other.
        HashMap<String, String> map = new HashMap<>();
        // videoId 42 goes out as the text "42". There is no range check, so 0 or a negative id is
        // sent as is.
        map.put("video_id", String.valueOf(videoId));
        OkRequest.get(map, "/video/inc_play_count", okHttpCallback);
    }

    /**
     * 创建上传视频
     */
    public void CreateUploadVideo(String title, String file_name, OkHttpCallback okHttpCallback) {
        HashMap<String, String> map = new HashMap<>();
        // title and file_name are stored unchecked, so a null argument becomes a null map value.
        map.put("title", title);
        map.put("file_name", file_name);
        // Posted, while UploadVideo, which also carries a title, uses get.
        OkRequest.post(map, "/index/create_upload_video", okHttpCallback);
    }

    /**
     * 点完提交
     */
    public void UploadVideo(String title, String content, String cover, String aliyun_videoid, OkHttpCallback okHttpCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("content", content);
        map.put("cover", cover);
        // aliyun_videoid is passed through as given; nothing in this class produces it.
        map.put("aliyun_videoid", aliyun_videoid);
        OkRequest.get(map, "/video/upload_video", okHttpCallback);
    }

    /**
     * 举报接口
     */
    public void VideoReport(int video_id, OkHttpCallback okHttpCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("video_id", String.valueOf(video_id));
        // reason is a fixed text, so every video report carries the same reason whatever the
        // caller does.
        map.put("reason", "暂时功能");
        // desc and screenshots are sent as empty strings, so the keys are present but carry
        // nothing.
        map.put("desc", "");
        map.put("screenshots", "");
        OkRequest.get(map, "/video/report", okHttpCallback);
    }

    /**
     * 收藏
     */
    public void VideoFavorite(int video_id, int type, OkHttpCallback okHttpCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("video_id", String.valueOf(video_id));
        // type goes out as decimal text, e.g. 1 → "1"; its allowed values are not checked here.
        map.put("type", String.valueOf(type));
        OkRequest.get(map, "/video/favorite", okHttpCallback);
    }

    /**
     * 复制链接
     */
    public void VideoCopyLink(int video_id, OkHttpCallback okHttpCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("video_id", String.valueOf(video_id));
        OkRequest.get(map, "/video/copy_link", okHttpCallback);
    }

    /**
     * 不喜欢
     */
    public void VideoDislike(int video_id, int type, OkHttpCallback okHttpCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("video_id", String.valueOf(video_id));
        // Same shape as VideoFavorite: video_id plus an unchecked type, sent by get.
        map.put("type", String.valueOf(type));
        OkRequest.get(map, "/video/dislike", okHttpCallback);
    }

    /**
     * 下载
     */
    public void VideoDownload(int video_id, OkHttpCallback okHttpCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("video_id", String.valueOf(video_id));
        OkRequest.get(map, "/video/download", okHttpCallback);
    }

    /**
     * 删除视频
     */
    public void DeleteVideo(int video_id, OkHttpCallback okHttpCallback) {
        HashMap<String, String> map = new HashMap<>();
        // Deletion uses get with only video_id, like the download and copy-link calls.
        map.put("video_id", String.valueOf(video_id));
        OkRequest.get(map, "/video/delete_video", okHttpCallback);
    }

    /*****************************主页举报**************************************/

    /**
     * 我的举报提交接口
     */
    public void HomePageReport(int blacklist_id, OkHttpCallback okHttpCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("blacklist_id", String.valueOf(blacklist_id));
        // A different fixed reason from VideoReport's, and desc and screenshots again go empty.
        map.put("reason", "暂时只做个按钮");
        map.put("desc", "");
        map.put("screenshots", "");
        OkRequest.get(map, "/home_page/report", okHttpCallback);
    }

    /**
     * 加入黑名单
     */
    public void HomePageBlacklist(int black_user_id, int type, OkHttpCallback okHttpCallback) {
        HashMap<String, String> map = new HashMap<>();
        // black_user_id is sent under the key blacklist_id, the same key HomePageReport uses.
        map.put("blacklist_id", String.valueOf(black_user_id));
        map.put("type", String.valueOf(type));
        OkRequest.get(map, "/home_page/blacklist", okHttpCallback);
    }

    /**
     * 发送验证码
     */
    public void SendVerifyCode(String mobile, OkHttpCallback okHttpCallback) {
        HashMap<String, String> map = new HashMap<>();
        // With a String argument Java picks String.valueOf(Object), so a null mobile is sent as
        // the text "null" rather than left null.
        map.put("mobile", String.valueOf(mobile));
        OkRequest.get(map, "/index/send_verify_code", okHttpCallback);
    }

    /**
     * 检测手机号是否能够绑定
     */
    public void CheckMobileBind(String mobile, OkHttpCallback okHttpCallback) {
        HashMap<String, String> map = new HashMap<>();
        // Same String.valueOf conversion as SendVerifyCode, null included.
        map.put("mobile", String.valueOf(mobile));
        OkRequest.get(map, "/user/check_mobile_bind", okHttpCallback);
    }

    /**
     * 检测用户登录是否绑定手机
     */
    public void CheckUserBindMobile(String mobile, OkHttpCallback okHttpCallback) {
        HashMap<String, String> map = new HashMap<>();
        // Same conversion again; only the path differs from CheckMobileBind.
        map.put("mobile", String.valueOf(mobile));
        OkRequest.get(map, "/user/check_user_bind_mobile", okHttpCallback);
    }

    /**
     * 一键登录
     */
    public void OneTouchLogin(String mobile, OkHttpCallback okHttpCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", String.valueOf(mobile));
        // One-touch login goes by get with just the mobile, unlike UserPhoneLogin, which posts
        // mobile and code.
        OkRequest.get(map, "/user/one_touch_login", okHttpCallback);
    }

    /**
     * 获取当前用户信息
     */
    public void getAuthMe ( OkHttpCallback okHttpCallback) {
        // Empty map: the request carries no parameters, only the /auth/me path.
        HashMap<String, String> map = new HashMap<>();
        OkRequest.get(map, "/auth/me", okHttpCallback);
    }


    /************************删除评论*********************************/
    public void DeleteComment(int comment_id, OkHttpCallback okHttpCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("comment_id", String.valueOf(comment_id));
        OkRequest.get(map, "/comment/delete", okHttpCallback);
    }

    /***********************************评论举报*************************************/
    public void CommentReport(int comment_id, OkHttpCallback okHttpCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("comment_id", String.valueOf(comment_id));
        // Fixed reason text. Unlike VideoReport and HomePageReport, no desc or screenshots keys
        // are added.
        map.put("reason", "暂时先点击");
        OkRequest.get(map, "/comment/report", okHttpCallback);
    }


    /**********************************登录手机号登陆验证码*******************************/

    /**
     * 登录接口
     */
    public void UserPhoneLogin(String mobile, String code, OkHttpCallback okHttpCallback) {
        HashMap<String, String> map = new HashMap<>();
        // mobile is stored directly, without String.valueOf, so a null stays a null map value
        // here.
        map.put("mobile", mobile);
        map.put("code", code);
        // Both values go by post.
        OkRequest.post(map, "/user/phone_login", okHttpCallback);
    }

    /************************************登录手机号密码登录***************************************/

    /**
     * 设置密码
     */
    public void UserSetPassword(String password, String password2, OkHttpCallback okHttpCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("password", password);
        // password2 is sent next to password, and the two are not compared in this method.
        map.put("password2", password2);
        OkRequest.post(map, "/user/set_password", okHttpCallback);
    }


    /**
     * 密码登录
     */
    public void UserAccountPwdLogin(String account, String password, OkHttpCallback okHttpCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("password", password);
        // Sent by post like the other password calls. account is not checked for any particular
        // form.
        OkRequest.post(map, "/user/account_pwd_login", okHttpCallback);
    }

    /**
     * 绑定手机号
     */
    public void UserBindMobile(String mobile, String code, OkHttpCallback okHttpCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        // UserBindMobile, UserUnbindMobile and UserChangeMobile send the same mobile and code pair
        // and differ only in path.
        OkRequest.post(map, "/user/bind_mobile", okHttpCallback);
    }

    /**
     * 解绑手机号
     */
    public void UserUnbindMobile(String mobile, String code, OkHttpCallback okHttpCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        OkRequest.post(map, "/user/unbind_mobile", okHttpCallback);
    }

    /**
     * 修改手机号接口
     */
    public void UserChangeMobile(String mobile, String code, OkHttpCallback okHttpCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        OkRequest.post(map, "/user/change_mobile", okHttpCallback);
    }

    /**
     * 重置密码
     */
    public void UserResetPassword(String mobile, String code, String password, String password2, OkHttpCallback okHttpCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("password", password);
        map.put("password2", password2);
        // Neither the code nor the match of password and password2 is checked here; all four
        // values go in one post.
        OkRequest.post(map, "/user/reset_password", okHttpCallback);
    }

    /*******************************设置**************************************/

    /**
     * 设置
     */
    public void MeSetting(String receive_notice, String comment_notice, String like_notice,
                          String follow_notice, String download_video, String see_like_list,
                          String dynamic_dover, String no_wifi_autoplay, OkHttpCallback o) {
        // All eight keys go in one get request; OkRequest leaves out a null argument.
        // LoginApi's Notice methods each post a single key to this same path instead.
        HashMap<String, String> map = new HashMap<>();
        // Every flag is a String stored without conversion, so the caller picks the exact text for
        // each.
        map.put("receive_notice", receive_notice);
        map.put("comment_notice", comment_notice);
        map.put("like_notice", like_notice);
        map.put("follow_notice", follow_notice);
        map.put("download_video", download_video);
        map.put("see_like_list", see_like_list);
        map.put("dynamic_dover", dynamic_dover);
        map.put("no_wifi_autoplay", no_wifi_autoplay);
        // All eight settings share one request and therefore one callback, o.
        OkRequest.get(map, "/me/setting", o);
    }

    /**
     * 账号安全
     */
    public void MeAccountSafe(OkHttpCallback o) {
        HashMap<String, String> map = new HashMap<>();
        // No parameters; the path alone identifies the account-safety request.
        OkRequest.get(map, "/me/account_safe", o);
    }

    /**
     * 隐私设置
     */
    public void MePrivacySetting(OkHttpCallback o) {
        HashMap<String, String> map = new HashMap<>();
        OkRequest.get(map, "/me/privacy_setting", o);
    }

    /**
     * 隐私黑名单
     */
    public void MePrivacySettingBlacklist(int page, OkHttpCallback o) {
        HashMap<String, String> map = new HashMap<>();
        // Page size is fixed at 10; page is passed through unchanged.
        map.put("size", "10");
        map.put("page", String.valueOf(page));
        // size and page are the same pair that the fans and follow list calls send.
        OkRequest.get(map, "/me/privacy_setting_blacklist", o);
    }

    /**
     * 通用设置页
     */
    public void MeGeneralSetting(OkHttpCallback o) {
        HashMap<String, String> map = new HashMap<>();
        OkRequest.get(map, "/me/general_setting", o);
    }

    /**
     * 消息通知设置页
     */
    public void MeNoticeSetting(OkHttpCallback o) {
        HashMap<String, String> map = new HashMap<>();
        // Like MeGeneralSetting and MePrivacySetting, this is sent by get with an empty map.
        OkRequest.get(map, "/me/notice_setting", o);
    }

    /**
     * 更换手机号-验证原手机号
     */
    public void MeVerifyOriginalMobile(String mobile, OkHttpCallback o) {
        HashMap<String, String> map = new HashMap<>();
        // Stored directly, unlike the String.valueOf conversions in the mobile checks above.
        map.put("mobile", mobile);
        OkRequest.get(map, "/me/verify_original_mobile", o);
    }

    /**
     * 未读消息统计
     */
    public void UnReadMessage(OkHttpCallback o) {
        HashMap<String, String> map = new HashMap<>();
        // The only parameterless call in this class sent by post; the other empty-map calls use
        // get.
        OkRequest.post(map, "/msg/un_read_message", o);
    }


}
