/*
 * Wraps the Umeng social SDK for third-party login: fetching a platform user's profile, revoking a
 * platform's authorization, forwarding activity results to the SDK, and converting the profile map
 * into a UMUserInfo. Callers get one shared instance through getInstance, and it keeps no other
 * state. Both SDK calls wrap the caller's listener, show a toast on error or cancel, and forward
 * each event only when that listener is non-null. The hosting activity must pass its
 * onActivityResult through so the SDK can complete these calls.
 */
package com.melvilia.yxtt.common.utils.umeng;

import android.app.Activity;
import android.content.Intent;

import com.melvilia.yxtt.common.utils.utils.StringUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMLoginHelper {
    //抽取友盟登录以及第三方获取用户信息的操作
    private static UMLoginHelper instance;

    private UMLoginHelper() {
    }

    public static UMLoginHelper getInstance() {
        if (instance == null) {
            instance = new UMLoginHelper();
        }
        return instance;
    }

    /**
     * 第三方授权登录
     *
     * @param activity
     * @param platform
     * @param authListener
     */
    public void getUserInfoByMediaType(Activity activity, SHARE_MEDIA platform, final UMAuthListener authListener) {
        // The SDK reports the profile through the wrapper below, whose onComplete passes on the
        // raw key-value map that getUMUserInfoWithMap converts.
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // A null listener is allowed; the SDK events then produce only the error and
                // cancel toasts.
                if (authListener != null) {
                    authListener.onStart(share_media);
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (authListener != null) {
                    authListener.onComplete(share_media, i, map);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // getLocalizedMessage can return null, in which case the toast ends with the text
                // null.
                ToastUtils.showShort("获取授权失败" + throwable.getLocalizedMessage());
                if (authListener != null) {
                    authListener.onError(share_media, i, throwable);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtils.showShort("您取消了授权");
                if (authListener != null) {
                    authListener.onCancel(share_media, i);
                }
            }
        });
    }
    /**
     * 第三方取消授权
     *
     * @param activity
     * @param platform
     * @param authListener
     */
    public void getdeleteOauth(Activity activity, SHARE_MEDIA platform, final UMAuthListener authListener) {
        // Uses the same forwarding and toasts as the login call, including the
        // authorization-failed wording on error.
        UMShareAPI.get(activity).deleteOauth(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (authListener != null) {
                    authListener.onStart(share_media);
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (authListener != null) {
                    authListener.onComplete(share_media, i, map);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtils.showShort("获取授权失败" + throwable.getLocalizedMessage());
                if (authListener != null) {
                    authListener.onError(share_media, i, throwable);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtils.showShort("您取消了授权");
                if (authListener != null) {
                    authListener.onCancel(share_media, i);
                }
            }
        });
    }

    /**
     * 第三方登录回调处理
     *
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Must be called from the activity's own onActivityResult so the SDK can receive the
        // result of the authorization screens opened above.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 将umeng登录成功后返回的UserInfo转换为自己的UserInfo
     *
     * @param data
     * @return
     */
    public UMUserInfo getUMUserInfoWithMap(Map<String, String> data) {
        // A null map gives null; a key the platform did not return leaves its text field null.
        if (data == null) return null;
        UMUserInfo userInfo = new UMUserInfo();
        userInfo.setName(data.get("name"));
        userInfo.setNickname(data.get("screen_name")); //微博返回 data.get("screen_name")
        userInfo.setUnionid(data.get("unionid"));
        userInfo.setCity(data.get("city"));
        userInfo.setGender(data.get("gender"));
        userInfo.setProvince(data.get("province"));
        userInfo.setOpenid(data.get("openid"));
        // The avatar is taken from profile_image_url while iconurl is stored separately, so both
        // can be set from one map.
        userInfo.setAvatar(data.get("profile_image_url"));
        userInfo.setCountry(data.get("country"));
        userInfo.setIconurl(data.get("iconurl"));
        userInfo.setUid(data.get("uid"));
        userInfo.setLanguage(data.get("language"));
        // Numeric fields go through StringUtils.parseInt since the map holds only strings.
        userInfo.setLevel(StringUtils.parseInt(data.get("level")));
        userInfo.setIsYellowVip(StringUtils.parseInt(data.get("yellow_vip_level")));
        userInfo.setId(data.get("id"));
        userInfo.setOpenid(data.get("openid"));
        userInfo.setCoverImagePhone(data.get("cover_image_phone"));
        userInfo.setIsGuardian(StringUtils.parseInt(data.get("is_guardian")));
        userInfo.setFriendsCount(StringUtils.parseInt(data.get("friends_count")));
        userInfo.setBiFollowersCount(StringUtils.parseInt(data.get("bi_followers_count")));
        userInfo.setLocation(data.get("location"));
        return userInfo;
    }
}
