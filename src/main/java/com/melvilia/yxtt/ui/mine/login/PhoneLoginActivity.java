/*
 * Offers one-tap login with the device's own phone number and, on success, stores the session and
 * profile and opens the main tab screen. initView reads the line number from TelephonyManager into
 * phoneNumber and shows it masked. onViewClicked dispatches clicks, and the login button calls
 * ModleLogin only once the agreement checkbox is ticked. A 200 login reply saves its fields under
 * login_* preference keys, then starts push binding and a profile fetch whose data SaveMeData
 * writes under YXTT_* keys, posts LoginEvent and restarts the task at MainTabActivity. The other
 * buttons open LoginActivity or local agreement pages in WebViewActivity.
 */
package com.melvilia.yxtt.ui.mine.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.melvilia.yxtt.MainTabActivity;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.YXTTApplication;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.entity.AuthMeBean;
import com.melvilia.yxtt.common.entity.JPushBean;
import com.melvilia.yxtt.common.entity.PhoneLoginBean;
import com.melvilia.yxtt.common.http.EventApi;
import com.melvilia.yxtt.common.http.EventApiUtlis;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.LoginEvent;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.ui.API.API;
import com.melvilia.yxtt.ui.API.LoginApi;
import com.melvilia.yxtt.ui.webview.WebViewActivity;

import org.greenrobot.eventbus.EventBus;

public class PhoneLoginActivity extends BaseCompatActivity {

    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.phone_lond_icon)
    ImageView phoneLondIcon;
    @BindView(R.id.phone_login)
    TextView phoneLogin;
    @BindView(R.id.phone_login_bt)
    TextView phoneLoginBt;
    @BindView(R.id.other_login_bt)
    TextView otherLoginBt;
    @BindView(R.id.phone_checkbox)
    AppCompatCheckBox phoneCheckbox;
    @BindView(R.id.phone_login_yhxy)
    TextView phoneLoginYhxy;
    @BindView(R.id.phone_login_ysxy)
    TextView phoneLoginYsxy;
    /**
     * Filled once in initView and never null afterwards, though it may be empty; ModleLogin sends
     * it exactly as stored.
     */
    private String phoneNumber;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers holding a non-activity context, such as the application,
     * start this screen.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.phone_login_activity;
    }

    @Override
    public String title() {
        return "";
    }

    @Override
    public void initData() {
        // An alpha of 0 leaves the status bar fully transparent; initView applies the same setting
        // again.
        BarUtils.setStatusBarAlpha(getActivity(), 0);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void initView() {
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        // Glide ties this request to the activity, so loading of the animated icon follows the
        // screen's lifecycle.
        Glide.with(getActivity()).load(R.mipmap.lond_gif).into(phoneLondIcon);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneNumber = telephonyManager.getLine1Number();
        // The SIM may hold no line number (null) by the time this screen opens.
        if (phoneNumber == null) {
            phoneNumber = "";
        }
        // Any number containing "+" loses its first three characters, e.g. "+8613812345678"
        // becomes "13812345678", which the label shows as "138****5678"; an empty number shows
        // only "****".
        if (phoneNumber.contains("+")) {
            phoneNumber = phoneNumber.substring(3, phoneNumber.length());
        }
        // A number of fewer than seven characters shows at most its first three before the mask.
        phoneLogin.setText("使用本机号码:" + phoneNumber.substring(0, Math.min(3, phoneNumber.length())) + "****"
                + phoneNumber.substring(Math.min(7, phoneNumber.length())) + "一键登录");
        // Logged each time initView runs, after the label is filled.
        EventApiUtlis.login_pv();
    }

    /**
     * All ten bound ids arrive here, but only four have cases; the rest, the checkbox included,
     * reach default and do nothing, while the checkbox still toggles itself.
     */
    @OnClick({R.id.back_layout, R.id.title_tv, R.id.right_title, R.id.phone_lond_icon, R.id.phone_login,
            R.id.phone_login_bt, R.id.other_login_bt, R.id.phone_checkbox, R.id.phone_login_yhxy,
            R.id.phone_login_ysxy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.other_login_bt:
                LoginActivity.launch(this);
                break;
            case R.id.phone_login_bt:
                // The tick is read at click time; if unticked, a toast asks for the agreement and
                // no request is sent.
                if (phoneCheckbox.isChecked() == false) {
                    ToastUtils.showLong("请勾选用户协议");
                    return;
                }
                ModleLogin();
                break;
            case R.id.phone_login_yhxy:
                WebViewActivity.launch(this, "file:///android_asset/user_agreement.html", "用户协议");
                break;
            case R.id.phone_login_ysxy:
                WebViewActivity.launch(this, "file:///android_asset/privacy_agreement.html", "隐私协议");
                break;
            default:
                break;
        }
    }

    /**
     * 一键登录接口
     */
    private void ModleLogin() {
        // The phone number goes out unchecked, so an empty string is sent if the device reported
        // none; the reply is handled in the callback below.
        new API().OneTouchLogin(phoneNumber, new OkHttpCallback() {


            @Override
            public void onSuccess(String response) {
                PhoneLoginBean phoneLoginBean = JSONUtils.fromJsonObject(response, PhoneLoginBean.class);
                // An unparseable reply gives null and the user sees nothing.
                if (phoneLoginBean != null) {
                    // Only status 200 counts as success; any other code shows the server's own
                    // message.
                    if (phoneLoginBean.getStatus_code() == 200) {
                        EventApiUtlis.login_success();
                        PhoneLoginBean.DataBean dataBean = phoneLoginBean.getData();
                        // On a 200 reply, getData() and its getSetting() are read without null
                        // checks, so both must be present; numeric fields are turned into text
                        // with + "", e.g. sex 1 is stored as "1".
                        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("Login_access_token", dataBean.getAccess_token());
                        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("login_username", dataBean.getUsername());
                        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("login_avatar", dataBean.getAvatar());
                        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("login_birth", dataBean.getBirth() + "");
                        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("login_mobile", dataBean.getMobile());
                        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("login_nickname", dataBean.getNickname());
                        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("login_sex", dataBean.getSex() + "");
                        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("receive_notice", dataBean.getSetting().getReceive_notice());
                        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("comment_notice", dataBean.getSetting().getComment_notice());
                        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("like_notice", dataBean.getSetting().getLike_notice());
                        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("follow_notice", dataBean.getSetting().getFollow_notice());
                        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("login_id", dataBean.getId() + "");
                        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("login_account", dataBean.getAccount() + "");
                        // Push binding and the profile fetch are started here, and this method
                        // carries on to the toast and navigation without checking their results.
                        JPushInterface();
                        getMeData();
                        ToastUtils.showShort("登录成功");
                        // Posted only after the login_* keys have been written, so EventBus
                        // subscribers are told after the session is saved.
                        EventBus.getDefault().post(new LoginEvent());
                        // NEW_TASK with CLEAR_TASK empties the current task, so MainTabActivity
                        // becomes its root and Back cannot return to this or any earlier login
                        // screen.
                        Intent intent = new Intent(getActivity(), MainTabActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort(phoneLoginBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String err, String errMsg) {
                // A failed request shows only errMsg and leaves every stored preference unchanged.
                ToastUtils.showShort(errMsg);
            }
        });
    }

    /**
     * 登陆成功埋点
     */
    private void EventAdd() {
        // Reports a "login_success" event; both outcomes are ignored.
        new EventApi().EventAdd("login_success", new OkHttpCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailure(String err, String errMsg) {
            }
        });
    }

    /**
     * 极光绑定
     */
    private void JPushInterface() {
        // The push registration ID for this device is sent to the server. Only a reply that passes
        // isResponseOK, parses, and carries status 200 stores the ID under "JPush"; a failure
        // stores nothing and keeps any earlier value.
        new LoginApi().jpush(JPushInterface.getRegistrationID(getActivity()), new OkHttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d("JPushId", JPushInterface.getRegistrationID(getActivity()));
                if (JSONUtils.isResponseOK(response)) {
                    JPushBean jPushBean = JSONUtils.fromJsonObject(response, JPushBean.class);

                    if (jPushBean != null) {
                        if (jPushBean.getStatus_code() == 200) {
                            PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("JPush", JPushInterface.getRegistrationID(getActivity()));
                        }
                    }

                }
            }

            @Override
            public void onFailure(String err, String errMsg) {

            }
        });
    }

    /**
     * 登录个人信息
     */
    private void getMeData() {
        // Fetches the signed-in user's profile. Only a reply that passes isResponseOK and parses
        // to a non-null bean reaches SaveMeData; every failure is silent.
        new API().getAuthMe(new OkHttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (JSONUtils.isResponseOK(response)) {
                    AuthMeBean authMeBean = JSONUtils.fromJsonObject(response, AuthMeBean.class);
                    if (authMeBean != null) {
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
     * 存储个人信息
     */
    private void SaveMeData(AuthMeBean.DataBean me) {
        // Copies each profile field onto its own YXTT_* key, one setString per field. me and
        // me.getSetting() must not be null. Numbers become text, e.g. birth 0 is stored as "0".
        // String fields written with + "" store a null as the text "null", while those passed
        // directly keep the null.
        int id = me.getId();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_id", id + "");
        String account = me.getAccount();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_account", account);
        String username = me.getUsername();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_username", username);
        String nickname = me.getNickname();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_nickname", nickname);
        String avatar = me.getAvatar();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_avatar", avatar);
        int sex = me.getSex();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_sex", sex + "");
        String mobile = me.getMobile();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_mobile", mobile);
        int birth = me.getBirth();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_birth", birth + "");
        String signature = me.getSignature();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_signature", signature);
        String background = me.getBackground();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_background", background);
        String last_login_ip = me.getLast_login_ip();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_last_login_ip", last_login_ip);
        int last_login_time = me.getLast_login_time();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_last_login_time", last_login_time + "");
        int last_login_device_id = me.getLast_login_device_id();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_last_login_device_id", last_login_device_id + "");
        String register_ip = me.getRegister_ip();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_register_ip", register_ip);
        int register_device_id = me.getRegister_device_id();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_register_device_id", register_device_id + "");
        String jpush_reg_id = me.getJpush_reg_id();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_jpush_reg_id", jpush_reg_id + "");
        String receive_notice = me.getSetting().getReceive_notice();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_receive_notice", receive_notice + "");
        String comment_notice = me.getSetting().getComment_notice();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_comment_notice", comment_notice + "");
        String like_notice = me.getSetting().getLike_notice();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_like_notice", like_notice + "");
        String follow_notice = me.getSetting().getFollow_notice();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_follow_notice", follow_notice + "");
        String download_video = me.getSetting().getDownload_video();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_download_video", download_video + "");
        String see_like_list = me.getSetting().getSee_like_list();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_see_like_list", see_like_list + "");
        String dynamic_dover = me.getSetting().getDynamic_dover();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_dynamic_dover", dynamic_dover + "");
        String no_wifi_autoplay = me.getSetting().getNo_wifi_autoplay();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_no_wifi_autoplay", no_wifi_autoplay + "");
        String created = me.getCreated();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_created", created + "");
        String updated = me.getUpdated();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_updated", updated + "");
        int status = me.getStatus();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_status", status + "");
        int type = me.getType();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_type", type + "");
    }
}
