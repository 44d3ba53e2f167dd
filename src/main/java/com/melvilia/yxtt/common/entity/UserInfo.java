package com.melvilia.yxtt.common.entity;

import android.content.Context;

import com.melvilia.yxtt.YXTTApplication;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.eventbus.SPConstants;

/**
 * The {@code data} of POST /auth/app_login, and the app-wide login state through {@link #getInstance()}.
 * <p>
 * The login state lives in the preference {@link SPConstants#LOGIN_ACCESS_TOKEN}, which both login screens
 * write (PhoneLoginActivity directly, LoginActivity through {@link #setUserInfo(UserInfo)}) and logout wipes.
 * For the shared instance that preference is authoritative whenever an application context exists, so a
 * logout or a login on another screen is seen at once; the token kept in memory is used only when no context
 * is available.
 */
public class UserInfo {

    private static volatile UserInfo instance;

    private volatile String access_token;

    public UserInfo() {
    }

    public static UserInfo getInstance() {
        if (instance == null) {
            synchronized (UserInfo.class) {
                if (instance == null) {
                    instance = new UserInfo();
                }
            }
        }
        return instance;
    }

    /**
     * Copies the login response into this instance and stores its token, so the login survives a restart.
     * A null {@code data} clears the login.
     */
    public void setUserInfo(UserInfo data) {
        String token = data == null ? null : data.access_token;
        this.access_token = token;
        Context context = YXTTApplication.getContext();
        if (context != null) {
            PreferenceUtils.getInstance(context).setString(SPConstants.LOGIN_ACCESS_TOKEN, token == null ? "" : token);
        }
    }

    /**
     * For the shared instance: the stored token, or "" when signed out. For a parsed instance: its own value.
     */
    public String getAccess_token() {
        if (this != instance) {
            return access_token;
        }
        return currentToken(YXTTApplication.getContext());
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public boolean isLogin() {
        return !isEmpty(getAccess_token());
    }

    public boolean isLogin(Context context) {
        if (this != instance) {
            return !isEmpty(access_token);
        }
        return !isEmpty(currentToken(context != null ? context : YXTTApplication.getContext()));
    }

    private String currentToken(Context context) {
        if (context != null) {
            String stored = PreferenceUtils.getInstance(context).getString(SPConstants.LOGIN_ACCESS_TOKEN);
            return stored == null ? "" : stored;
        }
        String token = access_token;
        return token == null ? "" : token;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
