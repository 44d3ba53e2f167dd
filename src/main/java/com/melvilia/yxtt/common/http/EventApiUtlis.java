package com.melvilia.yxtt.common.http;

import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.umeng.UmengEvent;

/**
 * The app's event reports to its server, one per event id of UmengEvent. Only the server report is
 * made here: the screens that also count an event with Umeng call UmengUtils themselves
 * (LoginActivity does both for login_pv and login_success).
 */
public class EventApiUtlis {

    public static void login_pv() {
        add(UmengEvent.LOGIN_PV);
    }

    public static void login_qq() {
        add(UmengEvent.LOGIN_QQ);
    }

    public static void login_weibo() {
        add(UmengEvent.LOGIN_WEIBO);
    }

    public static void login_weixin() {
        add(UmengEvent.LOGIN_WEIXIN);
    }

    public static void login_success() {
        add(UmengEvent.LOGIN_SUCCESS);
    }

    public static void discovery_pv() {
        add(UmengEvent.DISCOVERY_PV);
    }

    public static void game_tag_pv() {
        add(UmengEvent.GAME_TAG_PV);
    }

    public static void leave_game_tag() {
        add(UmengEvent.LEAVE_GAME_TAG);
    }

    public static void share_success() {
        add(UmengEvent.SHARE_SUCCESS);
    }

    public static void comment_success() {
        add(UmengEvent.COMMENT_SUCCESS);
    }

    public static void follow_success() {
        add(UmengEvent.FOLLOW_SUCCESS);
    }

    public static void logout_tip() {
        add(UmengEvent.LOGOUT_TIP);
    }

    // A lost report is not shown to the user.
    private static void add(String event) {
        new EventApi().EventAdd(event, new OkHttpCallback() {
            @Override
            public void onSuccess(String body) {
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }
}
