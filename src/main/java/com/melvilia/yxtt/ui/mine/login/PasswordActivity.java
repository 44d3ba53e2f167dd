/*
 * Signs a user in with an account and password, then turns a successful reply into stored session
 * state. A tap on the login button runs login(). Its callback parses the reply and, on status 200,
 * passes the reply data to saveLogin; every other outcome ends in a toast. saveLogin and the
 * helpers after it are static and take no fields of this Activity. VerificationActivity therefore
 * calls saveLogin directly. The helpers share only the PreferenceUtils store, and their two
 * follow-up requests complete after saveLogin has already returned.
 */
package com.melvilia.yxtt.ui.mine.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.melvilia.yxtt.MainTabActivity;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.YXTTApplication;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.entity.AuthMeBean;
import com.melvilia.yxtt.common.entity.JPushBean;
import com.melvilia.yxtt.common.entity.PhoneLoginBean;
import com.melvilia.yxtt.common.http.EventApiUtlis;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.LoginEvent;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.ButtonUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.utils.view.ClearEditText;
import com.melvilia.yxtt.common.utils.view.InputTextHelper;
import com.melvilia.yxtt.ui.API.API;
import com.melvilia.yxtt.ui.API.LoginApi;

import org.greenrobot.eventbus.EventBus;

/**
 * 密码登录: account (or phone) and password through /user/account_pwd_login. A successful login is
 * stored as PhoneLoginActivity stores it (see {@link #saveLogin}), which VerificationActivity's SMS
 * login reuses. "忘记密码" opens ForgetPasswordActivity in its recover mode.
 */
public class PasswordActivity extends BaseCompatActivity {

    private ClearEditText passwordAccount;
    private ClearEditText passwordPwd;
    private TextView passwordLoginTv;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PasswordActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.password_activity;
    }

    @Override
    public String title() {
        return "密码登录";
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        passwordAccount = findViewById(R.id.password_account);
        passwordPwd = findViewById(R.id.password_pwd);
        passwordLoginTv = findViewById(R.id.password_login_tv);
        // Both fields must be filled before the login button is enabled.
        InputTextHelper.with(this)
                .addView(passwordAccount)
                .addView(passwordPwd)
                .setMain(passwordLoginTv)
                .setAlpha(true)
                .build();
        passwordLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ButtonUtils.isClickAllowed() rejects sends no login request.
                if (!ButtonUtils.isClickAllowed()) {
                    return;
                }
                login();
            }
        });
        findViewById(R.id.password_forget_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than "1" shows 找回密码 (recover password).
                ForgetPasswordActivity.launch(PasswordActivity.this, "2");
            }
        });
    }

    private void login() {
        // Only the account is trimmed. The password goes out exactly as typed, so leading or
        // trailing spaces in it are kept.
        new API().UserAccountPwdLogin(passwordAccount.getText().toString().trim(), passwordPwd.getText().toString(),
                new OkHttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        PhoneLoginBean phoneLoginBean = JSONUtils.fromJsonObject(response, PhoneLoginBean.class);
                        // A null bean means the reply could not be parsed as PhoneLoginBean, so
                        // the message is pulled from the raw JSON instead. A parsed reply with any
                        // status other than 200 shows its own message.
                        if (phoneLoginBean != null) {
                            if (phoneLoginBean.getStatus_code() == 200) {
                                saveLogin(getActivity(), phoneLoginBean.getData());
                            } else {
                                ToastUtils.showShort(phoneLoginBean.getMessage());
                            }
                        } else {
                            ToastUtils.showShort(JSONUtils.getMessage(response));
                        }
                    }

                    @Override
                    public void onFailure(String err, String errMsg) {
                        // Network or HTTP failures only show errMsg, and nothing is stored.
                        ToastUtils.showShort(errMsg);
                    }
                });
    }

    /**
     * Stores a login reply under the keys PhoneLoginActivity writes, then reports the JPush id,
     * fetches /auth/me into the YXTT_* keys, posts LoginEvent and restarts MainTabActivity on a
     * fresh task. The token is stored first, so the two follow-up requests carry it.
     */
    static void saveLogin(Activity activity, PhoneLoginBean.DataBean dataBean) {
        // The store is opened with the application context, so these writes do not depend on the
        // Activity that called saveLogin.
        PreferenceUtils prefs = PreferenceUtils.getInstance(YXTTApplication.getContext());
        prefs.setString("Login_access_token", dataBean.getAccess_token());
        prefs.setString("login_username", dataBean.getUsername());
        prefs.setString("login_avatar", dataBean.getAvatar());
        // Concatenating with an empty string turns the value into text, so a sex of 1 is stored as
        // "1".
        prefs.setString("login_birth", dataBean.getBirth() + "");
        prefs.setString("login_mobile", dataBean.getMobile());
        prefs.setString("login_nickname", dataBean.getNickname());
        prefs.setString("login_sex", dataBean.getSex() + "");
        // getSetting() is read four times without a check, so this method expects the login reply
        // to include a setting object.
        prefs.setString("receive_notice", dataBean.getSetting().getReceive_notice());
        prefs.setString("comment_notice", dataBean.getSetting().getComment_notice());
        prefs.setString("like_notice", dataBean.getSetting().getLike_notice());
        prefs.setString("follow_notice", dataBean.getSetting().getFollow_notice());
        prefs.setString("login_id", dataBean.getId() + "");
        prefs.setString("login_account", dataBean.getAccount() + "");
        // This calls the private static method declared below, not the imported JPushInterface
        // class. Java resolves a name followed by an argument list as a method.
        JPushInterface(activity);
        // Both helpers only start asynchronous requests. The lines below run at once, so
        // MainTabActivity can start before the YXTT_* keys are written.
        getMeData();
        EventApiUtlis.login_success();
        ToastUtils.showShort("登录成功");
        // LoginEvent goes to the default EventBus, so any subscribers there hear of the login.
        EventBus.getDefault().post(new LoginEvent());
        // NEW_TASK together with CLEAR_TASK drops the existing back stack, this screen included,
        // so Back does not return to the login flow.
        Intent intent = new Intent(activity, MainTabActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * 极光绑定
     */
    private static void JPushInterface(Context context) {
        final String regId = JPushInterface.getRegistrationID(context);
        new LoginApi().jpush(regId, new OkHttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d("JPushId", regId);
                // The regId is saved under "JPush" only if the response passes isResponseOK and
                // the parsed bean also has status 200. The key therefore changes only when the
                // server accepts the id.
                if (JSONUtils.isResponseOK(response)) {
                    JPushBean jPushBean = JSONUtils.fromJsonObject(response, JPushBean.class);
                    if (jPushBean != null && jPushBean.getStatus_code() == 200) {
                        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("JPush", regId);
                    }
                }
            }

            // Failures are ignored, and the "JPush" key keeps whatever it held before.
            @Override
            public void onFailure(String err, String errMsg) {
            }
        });
    }

    /**
     * 登录个人信息
     */
    private static void getMeData() {
        new API().getAuthMe(new OkHttpCallback() {
            @Override
            public void onSuccess(String response) {
                // If the response is not OK or has no data, nothing is written, and the YXTT_*
                // keys keep their earlier values.
                if (JSONUtils.isResponseOK(response)) {
                    AuthMeBean authMeBean = JSONUtils.fromJsonObject(response, AuthMeBean.class);
                    if (authMeBean != null && authMeBean.getData() != null) {
                        SaveMeData(authMeBean.getData());
                    }
                }
            }

            @Override
            public void onFailure(String err, String errMsg) {
            }
        });
    }

    /**
     * 存储个人信息, under the same YXTT_* keys as PhoneLoginActivity and LoginActivity.
     */
    private static void SaveMeData(AuthMeBean.DataBean me) {
        // Every field is stored as a string. Number-like values are converted by concatenating an
        // empty string, so 0 becomes "0".
        PreferenceUtils prefs = PreferenceUtils.getInstance(YXTTApplication.getContext());
        prefs.setString("YXTT_id", me.getId() + "");
        prefs.setString("YXTT_account", me.getAccount());
        prefs.setString("YXTT_username", me.getUsername());
        prefs.setString("YXTT_nickname", me.getNickname());
        prefs.setString("YXTT_avatar", me.getAvatar());
        prefs.setString("YXTT_sex", me.getSex() + "");
        prefs.setString("YXTT_mobile", me.getMobile());
        prefs.setString("YXTT_birth", me.getBirth() + "");
        prefs.setString("YXTT_signature", me.getSignature());
        prefs.setString("YXTT_background", me.getBackground());
        prefs.setString("YXTT_last_login_ip", me.getLast_login_ip());
        prefs.setString("YXTT_last_login_time", me.getLast_login_time() + "");
        prefs.setString("YXTT_last_login_device_id", me.getLast_login_device_id() + "");
        prefs.setString("YXTT_register_ip", me.getRegister_ip());
        prefs.setString("YXTT_register_device_id", me.getRegister_device_id() + "");
        prefs.setString("YXTT_jpush_reg_id", me.getJpush_reg_id() + "");
        // Like saveLogin, this reads getSetting() without a check, so the /auth/me data must
        // include a setting object.
        prefs.setString("YXTT_receive_notice", me.getSetting().getReceive_notice() + "");
        prefs.setString("YXTT_comment_notice", me.getSetting().getComment_notice() + "");
        prefs.setString("YXTT_like_notice", me.getSetting().getLike_notice() + "");
        prefs.setString("YXTT_follow_notice", me.getSetting().getFollow_notice() + "");
        prefs.setString("YXTT_download_video", me.getSetting().getDownload_video() + "");
        prefs.setString("YXTT_see_like_list", me.getSetting().getSee_like_list() + "");
        prefs.setString("YXTT_dynamic_dover", me.getSetting().getDynamic_dover() + "");
        prefs.setString("YXTT_no_wifi_autoplay", me.getSetting().getNo_wifi_autoplay() + "");
        prefs.setString("YXTT_created", me.getCreated() + "");
        prefs.setString("YXTT_updated", me.getUpdated() + "");
        prefs.setString("YXTT_status", me.getStatus() + "");
        prefs.setString("YXTT_type", me.getType() + "");
    }
}
