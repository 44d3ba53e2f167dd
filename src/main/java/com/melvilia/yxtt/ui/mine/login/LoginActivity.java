/*
 * Runs the login screen, where password, phone, QQ, Weibo and WeChat login depend on a
 * user-agreement checkbox. A social login asks UMLoginHelper for the third-party profile, turns
 * the chosen platform into a numeric login type and posts both through LoginApi. On an OK response
 * the user data goes to the UserInfo singleton and to preferences, and two further requests start:
 * one reports the push registration ID and one fetches the full profile into "YXTT_" preference
 * keys. After that a LoginEvent is posted and MainTabActivity replaces the task. Nine taps on the
 * logo, with no gap over five seconds, open the server switch screen instead.
 */
package com.melvilia.yxtt.ui.mine.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.melvilia.yxtt.MainTabActivity;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.YXTTApplication;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.entity.AuthMeBean;
import com.melvilia.yxtt.common.entity.JPushBean;
import com.melvilia.yxtt.common.entity.PhoneLoginBean;
import com.melvilia.yxtt.common.entity.UserInfo;
import com.melvilia.yxtt.common.http.EventApiUtlis;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.LoginEvent;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.melvilia.yxtt.common.utils.umeng.UMLoginHelper;
import com.melvilia.yxtt.common.utils.umeng.UMUserInfo;
import com.melvilia.yxtt.common.utils.umeng.UmengUtils;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.ButtonUtils;
import com.melvilia.yxtt.common.utils.utils.IfInstallApp;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.ui.API.API;
import com.melvilia.yxtt.ui.API.LoginApi;
import com.melvilia.yxtt.ui.webview.WebViewActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *
 *  登录页面
 */
public class LoginActivity extends BaseCompatActivity {

    @BindView(R.id.qq_login_iv)
    ImageView qqLoginIv;
    @BindView(R.id.checkbox)
    AppCompatCheckBox checkbox;
    @BindView(R.id.lond_icon)
    ImageView lond_icon;
    @BindView(R.id.sina_login_iv)
    ImageView sinaLoginIv;
    @BindView(R.id.wechat_login_iv)
    TextView wechatLoginIv;
    @BindView(R.id.login_yhxy)
    TextView loginYhxy;
    @BindView(R.id.login_ysxy)
    TextView login_ysxy;
    @BindView(R.id.phone_login_tv)
    TextView phone_login_tv;
    @BindView(R.id.right_title)
    TextView rightTitle;

    /**
     * Starts this screen from any Context. Android refuses to start an activity from a Context
     * that is not an Activity, such as the application, unless FLAG_ACTIVITY_NEW_TASK is set.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public String title() {
        return "登录";
    }


    @SuppressLint("MissingPermission")
    @Override
    public void initView() {
        // The logo animation is loaded from a mipmap resource through ImgLoader. The page view is
        // reported twice: to Umeng here, and to EventApiUtlis at the end of this method.
        ImgLoader.with(lond_icon.getContext()).load(R.mipmap.lond_gif).into(lond_icon);
        UmengUtils.onEvent("login_pv");
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        // Paint.setFlags replaces the whole flag set rather than adding to it, so anti-aliasing
        // has to be turned back on on the next line. The privacy link gets the same pair of calls.
        loginYhxy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        loginYhxy.getPaint().setAntiAlias(true);//抗锯齿

        login_ysxy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        login_ysxy.getPaint().setAntiAlias(true);//抗锯齿

        // The right-hand header text is the entry to password login, which the right_title case of
        // onViewClicked handles.
        rightTitle.setText("密码登录");
        EventApiUtlis.login_pv();
    }


    /**
     * All eight bound views share this handler. The password, QQ, Weibo and WeChat paths run only
     * when ButtonUtils.isClickAllowed() returns true and the agreement checkbox is checked. The
     * phone path checks only the checkbox, and the two agreement links and the logo check neither.
     */
    @OnClick({R.id.qq_login_iv, R.id.lond_icon, R.id.sina_login_iv, R.id.wechat_login_iv, R.id.login_yhxy, R.id.login_ysxy, R.id.phone_login_tv, R.id.right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_title:
                if (!ButtonUtils.isClickAllowed()) {
                    return;
                }
                if (!checkbox.isChecked()) {
                    ToastUtils.showLong("请勾选用户协议");
                    return;
                }
                PasswordActivity.launch(LoginActivity.this);
                break;
            case R.id.qq_login_iv:
                if (!ButtonUtils.isClickAllowed()) {
                    return;
                }
                if (!checkbox.isChecked()) {
                    ToastUtils.showLong("请勾选用户协议");
                    return;
                }
                // The QQ event is reported before the install check, so it is counted even when
                // the toast below ends the attempt; the Weibo and WeChat cases do the same. No
                // request starts unless IfInstallApp reports the app as installed.
                EventApiUtlis.login_qq();
                boolean install_qq = IfInstallApp.Install_QQ(this);
                if (install_qq) {
                    loginWithMediaType(SHARE_MEDIA.QQ);
                } else {
                    Toast.makeText(this, "您还未安装QQ，请安装QQ后再登陆。", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.lond_icon:

                // The logo starts no login. Each tap only feeds the tap counter in nineClick.
                nineClick();

                break;
            case R.id.sina_login_iv:
                if (!ButtonUtils.isClickAllowed()) {
                    return;
                }
                if (!checkbox.isChecked()) {
                    ToastUtils.showLong("请勾选用户协议");
                    return;
                }
                EventApiUtlis.login_weibo();
                boolean install_sina = IfInstallApp.Install_SINA(this);
                if (install_sina) {
                    loginWithMediaType(SHARE_MEDIA.SINA);
                } else {
                    Toast.makeText(this, "您还未安装微博，请安装微博后再登陆。", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.wechat_login_iv:
                if (!ButtonUtils.isClickAllowed()) {
                    return;
                }
                if (!checkbox.isChecked()) {
                    ToastUtils.showLong("请勾选用户协议");
                    return;
                }
                EventApiUtlis.login_weixin();
                boolean install_weixin = IfInstallApp.Install_WEIIXIN(this);
                if (install_weixin) {
                    loginWithMediaType(SHARE_MEDIA.WEIXIN);
                } else {
                    Toast.makeText(this, "您还未安装微信，请安装微信后再登陆。", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.login_yhxy:
                // The two agreement links open fixed pages in WebViewActivity under the given
                // title. They work even while the box is unchecked.
                WebViewActivity.launch(this, "http://api.app.example/discover/user_agreement.html", "用户协议");
                break;
            case R.id.login_ysxy:
                WebViewActivity.launch(this, "http://api.app.example/discover/privacy_agreement.html", "隐私协议");
                break;
            case R.id.phone_login_tv:
                if (!checkbox.isChecked()) {
                    ToastUtils.showLong("请勾选用户协议");
                    return;
                }
                // Phone login skips ButtonUtils.isClickAllowed, so only the click listener's
                // debouncing limits repeated taps here. The "2" is passed to VerificationActivity
                // unchanged.
                VerificationActivity.launch(LoginActivity.this,"2");
                break;

        }
    }



    /**
     * Asks UMLoginHelper for the profile from the given platform and hands it to login when it
     * arrives. Of the four callbacks, only onComplete acts.
     */
    public void loginWithMediaType(SHARE_MEDIA mediaType) {
        UMLoginHelper.getInstance().getUserInfoByMediaType(getActivity(), mediaType, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {

            }

            @Override
            public void onComplete(SHARE_MEDIA shareMedia, int i, Map<String, String> map) {
                Log.i("json", "map keys = " + map.keySet().toString());
                // getUMUserInfoWithMap turns the platform's raw key/value profile into the
                // UMUserInfo that is passed to LoginApi.
                UMUserInfo userInfo = UMLoginHelper.getInstance().getUMUserInfoWithMap(map);
                // The login type comes from the mediaType this method was called with, not from
                // the shareMedia the callback reports. WEIXIN gives 1, QQ gives 2, SINA gives 3,
                // and any other platform leaves it at 0, so a Weibo tap sends loginType 3.
                int loginType = 0;
                if (mediaType == SHARE_MEDIA.WEIXIN) {
                    loginType = 1;
                } else if (mediaType == SHARE_MEDIA.QQ) {
                    loginType = 2;
                } else if (mediaType == SHARE_MEDIA.SINA) {
                    loginType = 3;
                }
                login(loginType, userInfo);
            }

            @Override
            public void onError(SHARE_MEDIA shareMedia, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia, int i) {

            }
        });
    }

    /**
     * Posts the login type and profile through LoginApi. A response that JSONUtils does not judge
     * OK is dropped with no message, while a failure reported through onFailure shows errorMsg as
     * a toast.
     */
    private void login(int loginType, UMUserInfo userInfo) {
        LoginApi api = new LoginApi();
        api.login(loginType, userInfo, new OkHttpCallback() {


            @Override
            public void onSuccess(String json) {
                if (JSONUtils.isResponseOK(json)) {
                    EventApiUtlis.login_success();
                    // The same JSON is parsed twice. The UserInfo parse supplies data for the
                    // UserInfo singleton, and the PhoneLoginBean parse supplies the id and
                    // account.
                    UserInfo data = JSONUtils.fromJson(json, UserInfo.class).getData();
                    UserInfo.getInstance().setUserInfo(data);
                    PhoneLoginBean.DataBean login = JSONUtils.fromJsonObject(json, PhoneLoginBean.class).getData();
                    // Id and account are stored as strings through + "". An id of 42 becomes "42",
                    // and a null account becomes the text "null" rather than a missing value.
                    PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("login_id", login.getId() + "");
                    PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("login_account", login.getAccount() + "");
                    // The push ID report and the profile fetch each start their own request here, once
                    // the token is stored, so their results can arrive after MainTabActivity has started.
                    JPushInterface();//上报极光注册ID
                    getMeData();//获取用户信息
                    ToastUtils.showShort("登录成功");
                    // LoginEvent tells screens subscribed on EventBus about the login. It is
                    // posted before the task switch below.
                    EventBus.getDefault().post(new LoginEvent());
                    UmengUtils.onEvent("login_success");
                    // NEW_TASK together with CLEAR_TASK finishes every activity in the current
                    // task, this one included, so Back from MainTabActivity cannot return to the
                    // login screen.
                    Intent intent = new Intent(getActivity(), MainTabActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    //获取个人信息
    private void getMeData() {
        // Fetches the signed-in profile. Only an OK response that parses to a non-null AuthMeBean
        // reaches SaveMeData, and a failure is ignored, so the YXTT_ keys keep their earlier
        // values in either case.
        API api = new API();
        api.getAuthMe(new OkHttpCallback() {
            @Override
            public void onSuccess(String response) {

                if (JSONUtils.isResponseOK(response)) {
                    AuthMeBean authMeBean = JSONUtils.fromJsonObject(response, AuthMeBean.class);
                    if (authMeBean != null) {
                        SaveMeData(authMeBean.getData());//保存用户信息到本地
                    }

                }
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }

    //上报极光注册ID
    private void JPushInterface() {
        // This method has the same name as the imported cn.jpush JPushInterface class. The
        // qualified JPushInterface.getRegistrationID calls still reach that class, because Java
        // never resolves a method name as a qualifier.
        LoginApi loginApi = new LoginApi();
        loginApi.jpush(
                JPushInterface.getRegistrationID(getActivity()), new OkHttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Log.d("JPushId", JPushInterface.getRegistrationID(getActivity()));
                        if (JSONUtils.isResponseOK(response)) {
                            JPushBean jPushBean = JSONUtils.fromJsonObject(response, JPushBean.class);
                            if (jPushBean != null) {
                                int status_code = jPushBean.getStatus_code();
                                // The registration ID is read again when the response arrives
                                // rather than reusing the value that was sent. It is saved under
                                // "JPush" only when the response is OK, parses, and carries
                                // status_code 200; any other outcome leaves the stored value as it
                                // was.
                                if (status_code == 200) {
                                    //储存到本地
                                    PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("JPush", JPushInterface.getRegistrationID(getActivity()));
                                }
                            }
                        }
                    }


                    @Override
                    public void onFailure(String code, String message) {

                    }
                });
    }


    /**
     * 保存用户信息到本地
     */
    private void SaveMeData(AuthMeBean.DataBean me) {

        // Every field is stored as a String under a "YXTT_" key. Int fields go through + "", so
        // sex 1 becomes "1" and 0 becomes "0". If me or its getSetting() is null, this
        // throws NullPointerException partway through, leaving the earlier keys written and the
        // later ones unchanged.
        int id = me.getId();//用户id
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_id", id + "");

        String account = me.getAccount();//账户
        // Plain String fields such as account, username and avatar are stored as returned, null
        // included. jpush_reg_id, the setting values, created and updated go through + "", so a
        // null among them is stored as the text "null".
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_account", account);

        String username = me.getUsername();//用户名
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_username", username);

        String nickname = me.getNickname();//昵称
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_nickname", nickname);

        String avatar = me.getAvatar();//头像
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_avatar", avatar);

        int sex = me.getSex();//性别
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_sex", sex + "");

        String mobile = me.getMobile();//电话
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_mobile", mobile);

        int birth = me.getBirth();//生日
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_birth", birth + "");

        String signature = me.getSignature();//签名
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_signature", signature);

        String background = me.getBackground();//背景图
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_background", background);

        String last_login_ip = me.getLast_login_ip();//上次登录 ip
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_last_login_ip", last_login_ip);

        int last_login_time = me.getLast_login_time();//最后登录时间
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_last_login_time", last_login_time + "");

        int last_login_device_id = me.getLast_login_device_id();//最后登录设备id
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_last_login_device_id", last_login_device_id + "");

        String register_ip = me.getRegister_ip();//注册 ip
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_register_ip", register_ip);

        int register_device_id = me.getRegister_device_id();//注册设备id
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_register_device_id", register_device_id + "");

        String jpush_reg_id = me.getJpush_reg_id();//极光 Id
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_jpush_reg_id", jpush_reg_id + "");

        // Each of the next eight values calls getSetting() again and stores the result under its
        // own YXTT_ key.
        String receive_notice = me.getSetting().getReceive_notice();//是否接收通知
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_receive_notice", receive_notice + "");

        String comment_notice = me.getSetting().getComment_notice();//是否接收评论通知
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_comment_notice", comment_notice + "");

        String like_notice = me.getSetting().getLike_notice();//是否接收点赞通知
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_like_notice", like_notice + "");

        String follow_notice = me.getSetting().getFollow_notice();//是否接收粉丝通知
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_follow_notice", follow_notice + "");

        String download_video = me.getSetting().getDownload_video();//是否下载视频
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_download_video", download_video + "");

        String see_like_list = me.getSetting().getSee_like_list();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_see_like_list", see_like_list + "");

        String dynamic_dover = me.getSetting().getDynamic_dover();
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_dynamic_dover", dynamic_dover + "");

        String no_wifi_autoplay = me.getSetting().getNo_wifi_autoplay();//非WiFi下是否自动播放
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

    @Override
    public int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to UMLoginHelper, whatever its request code, after the
        // base class has handled it.
        UMLoginHelper.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseCompatActivity.onCreate has bound the views already; this binds them a second time.
        ButterKnife.bind(this);

    }

    /**
     * Nine taps on the logo open SwitchServerActiviy, provided no gap between two taps exceeds
     * 5000 ms.
     */
    private final int CLICK_NUM = 9;
    private final int CLICK_INTERVER_TIME = 5000;
    /**
     * lastClickTime is 0 before the first tap and after every reset. clickNum counts the taps in
     * the current run.
     */
    private long lastClickTime = 0;
    private int clickNum = 0;
    //连续点击图标九次进入切换服务器页面
    public  void  nineClick (){
        // uptimeMillis counts milliseconds since boot, leaving out deep sleep, so changes to the
        // wall clock cannot affect the gap check.
        long currentTime = SystemClock.uptimeMillis();
        // A gap over 5000 ms restarts the run, with this tap counted as the first. lastClickTime
        // goes back to 0, so the next tap skips this check whatever its gap. For example, taps one
        // second apart with a six-second pause before tap 5 leave clickNum at 1, and eight more
        // taps (6 to 13) are then needed to reach 9.
        if (currentTime - lastClickTime > CLICK_INTERVER_TIME && lastClickTime != 0) {
            lastClickTime = 0;
            clickNum = 1;
            return;
        }

        lastClickTime = currentTime;

        clickNum++;
        // On the ninth tap both counters return to zero before the launch, so another full run of
        // nine taps is needed to open it again.
        if (clickNum == CLICK_NUM) {
            lastClickTime = 0;
            clickNum = 0;
            SwitchServerActiviy.launch(this);
        }

    }


}
