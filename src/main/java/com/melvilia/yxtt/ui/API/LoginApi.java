package com.melvilia.yxtt.ui.API;

import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.http.okhttp.OkRequest;
import com.melvilia.yxtt.common.utils.umeng.UMUserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 登陆
 */
public class LoginApi {


    /**
     * 第三方登录接口
     *
     * @param type   登录类型
     * @param info   第三方用户信息
     * @param o    回调
     */
    public void login(int type,UMUserInfo info , OkHttpCallback o){
        // info must not be null. Each getter's result is stored exactly as returned, so a null
        // field goes into the map as null.
        Map map = new HashMap();
        map.put("login_type", type + "");
        map.put("account", info.getOpenid());
        map.put("username", info.getName());
        map.put("nickname", info.getNickname());
        map.put("avatar", info.getAvatar());

        // Any gender text other than exactly 男 or 女, including null, leaves sex at 0. equals is
        // called on the literal, so a null gender does not throw.
        int index = 0;  // 平台性别，男-1，女-2
        if("男".equals(info.getGender())) {
            index = 1;
        }
        else if("女".equals(info.getGender())) {
            index = 2;
        }

        map.put("sex", index + "");
        OkRequest.post(map,"/auth/app_login",o);
    }

    /**
     * 退出登录
     *
     * @param token
     * @param o
     */
    public void exitLand(String token, OkHttpCallback o) {
        Map<String, String> map = new HashMap<>();
        // The token goes into the request parameters under the key Authorization; nothing here
        // sets it as a header.
        map.put("Authorization", token);
        OkRequest.post(map, "/auth/logout", o);
    }

    /**
     * 推送id
     *
     * @param RegistrationID
     * @param o
     */
    public void jpush(String RegistrationID, OkHttpCallback o) {
        Map<String, String> map = new HashMap<>();
        // The registration id is posted as given; OkRequest leaves out a null one.
        map.put("reg_id", RegistrationID);
        OkRequest.post(map, "/me/jpush_reg_id", o);
    }

    //--------------------------设置-----------------------------------

    /**
     * 通知设置-接收通知
     *
     * @param flag
     * @param o
     */
    public void NoticeSetting(int flag, OkHttpCallback o) {
        Map<String, String> map = new HashMap<>();
        // Each Notice method posts only its own key to /me/setting, so no other setting is sent.
        // flag goes as decimal text, e.g. 1 becomes "1".
        map.put("receive_notice", flag + "");
        OkRequest.post(map, "/me/setting", o);
    }


    /**
     * 通知设置-评论提醒
     *
     * @param flag
     * @param o
     */
    public void NoticeComment(int flag, OkHttpCallback o) {

        Map<String, String> map = new HashMap<>();
        map.put("comment_notice", flag + "");
        OkRequest.post(map, "/me/setting", o);
    }


    /**
     * 通知设置-獲赞提醒
     *
     * @param flag
     * @param o
     */
    public void NoticeLike(int flag, OkHttpCallback o) {
        Map<String, String> map = new HashMap<>();
        map.put("like_notice", flag + "");
        OkRequest.post(map, "/me/setting", o);
    }


    /**
     * 通知设置-關注提醒
     *
     * @param flag
     * @param o
     */
    public void NoticeFollow(int flag, OkHttpCallback o) {
        Map<String, String> map = new HashMap<>();
        map.put("follow_notice", flag + "");
        OkRequest.post(map, "/me/setting", o);
    }


    public void CeShi(OkHttpCallback o){
        Map<String,String> map=new HashMap<>();
        OkRequest.post(map,"/msg/test2",o);
    }


}
