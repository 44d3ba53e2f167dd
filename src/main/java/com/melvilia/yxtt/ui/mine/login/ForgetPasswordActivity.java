/*
 * Drives a screen for setting or recovering a password. The user enters a phone number, requests a
 * verification code through a countdown button, ticks the agreement checkbox and moves on to
 * SetPasswordActivity with the number and code. No code is checked here; both values are handed on
 * as typed. The screen registers itself on the default EventBus when its layout ID is requested
 * and unregisters in onDestroy. It closes whenever a PASSWORD_SET event is posted while it is
 * registered.
 */
package com.melvilia.yxtt.ui.mine.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.entity.FansBean;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.utils.view.ClearEditText;
import com.melvilia.yxtt.common.utils.view.CountdownView;
import com.melvilia.yxtt.common.utils.view.InputTextHelper;
import com.melvilia.yxtt.ui.API.API;
import com.melvilia.yxtt.ui.webview.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseCompatActivity {

    @BindView(R.id.forget_login_phone)
    ClearEditText forget_login_phone;
    @BindView(R.id.forget_login_yam_code)
    ClearEditText forget_login_yam_code;
    @BindView(R.id.forget_login_huyzm_code)
    CountdownView forget_login_huyzm_code;
    @BindView(R.id.forget_login_login_tv)
    TextView forget_login_login_tv;
    @BindView(R.id.forget_login_checkbox_cb)
    AppCompatCheckBox forget_login_checkbox_cb;
    @BindView(R.id.forget_login__yhxy)
    TextView forget_login__yhxy;
    @BindView(R.id.forget_login__ysxy)
    TextView forget_login__ysxy;
    @BindView(R.id.Password_name)
    TextView Password_name;

    /**
     * Delivered on the main thread; events of any other type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        switch (event.type) {
            case EventConstants.PASSWORD_SET:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * The value is stored under "set_password", the same key initView reads back.
     */
    public static void launch(Context context, String set_password){
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        intent.putExtra("set_password", set_password);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // The isRegistered check keeps a repeated call from registering twice, which EventBus
        // would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.password_forget_activity;
    }


    @Override
    public void initView() {
        // Exactly "1" shows the set-password heading; any other value shows the recover-password
        // heading.
        if (getIntent().getStringExtra("set_password").equals("1")){
            Password_name.setText("设置密码");
        } else {
            Password_name.setText("找回密码");
        }
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        InputTextHelper.with(this)
                .addView(forget_login_phone)
                .addView(forget_login_yam_code)
                .setMain(forget_login_login_tv)
                .setAlpha(true)
                .setListener(new InputTextHelper.OnInputTextListener() {
                    @Override
                    public boolean onInputChange(InputTextHelper helper) {
                        // Same rule as the binding screen: 11 characters of phone and 4 of code,
                        // with only the lengths checked.
                        return forget_login_phone.getText().toString().length() == 11
                                && forget_login_yam_code.getText().toString().length() == 4;
                    }

                })
                .build();
    }
    @OnClick({R.id.forget_login__yhxy, R.id.forget_login__ysxy, R.id.forget_login_huyzm_code, R.id.forget_login_login_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_login__yhxy:
                // Both agreement links open local HTML assets in WebViewActivity, each with its
                // own title.
                WebViewActivity.launch(this, "file:///android_asset/user_agreement.html", "用户协议");
                break;
            case R.id.forget_login__ysxy:
                WebViewActivity.launch(this, "file:///android_asset/privacy_agreement.html", "隐私协议");
                break;
            case R.id.forget_login_huyzm_code:
                // A phone of any length other than 11 resets the countdown button and sends
                // nothing; unlike the binding screen, this screen does not check whether the
                // number is already bound.
                if (forget_login_phone.getText().toString().length() != 11) {
                    forget_login_huyzm_code.resetState();
                    ToastUtils.showLong("手机号输入不正确");
                    return;
                }
                getCode();
                break;
            case R.id.forget_login_login_tv:
                // The checkbox must be ticked before moving on; nothing else is checked in this
                // branch.
                if (!forget_login_checkbox_cb.isChecked()) {
                    ToastUtils.showLong("请勾选用户协议");
                    return;
                }
                // Phone and code are passed as typed, and this activity stays open underneath
                // until it is finished, for example by a PASSWORD_SET event.
                SetPasswordActivity.launch(this, forget_login_phone.getText().toString(), forget_login_yam_code.getText().toString());
                break;
            default:
                break;
        }
    }
    /**
     * Asks the server to send a code to the typed number and reports the outcome in a toast: a
     * fixed text on a 200 status, otherwise the server's message.
     */
    private void getCode() {
        new API().SendVerifyCode(forget_login_phone.getText().toString(), new OkHttpCallback() {
            @Override
            public void onSuccess(String response) {
                FansBean fansBean = JSONUtils.fromJsonObject(response, FansBean.class);
                if (fansBean != null) {
                    if (fansBean.getStatus_code()==200){
                        ToastUtils.showLong("验证码已发送，请注意查收");
                    } else {
                        ToastUtils.showShort(fansBean.getMessage());
                    }
                } else {
                    // When the response does not parse into FansBean, the "message" field is read
                    // straight from the JSON; if that fails, only the stack trace is printed.
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        ToastUtils.showLong(jsonObject.getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String code, String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in getLayoutId, so the event bus no longer holds this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String title() {
        return "";
    }
}
