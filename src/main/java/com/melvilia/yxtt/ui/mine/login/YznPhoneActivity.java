/*
 * Phone-verification step that collects an 11-character phone number and a 4-character code, then
 * passes both to SetPasswordActivity. Tapping the countdown view runs two server calls in order: a
 * bind check on the number, then a code request only when that check passes. InputTextHelper
 * watches both inputs and uses the listener's length test to drive the confirm view. The activity
 * registers with EventBus in getLayoutId and unregisters in onDestroy, and a PASSWORD_SET event
 * closes it.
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
import com.melvilia.yxtt.common.entity.CheckUserBindMobileBean;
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

public class YznPhoneActivity extends BaseCompatActivity {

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
     * Runs on the main thread for every BaseEvent posted. Only PASSWORD_SET finishes this screen,
     * so once the password is set later in the flow, this step is gone from the back stack; other
     * event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if (event.type == EventConstants.PASSWORD_SET){
            finish();
        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, YznPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Registration happens here because this runs during setup. The isRegistered guard matters
        // because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return R.layout.password_forget_activity;
    }

    @Override
    public void initView() {
        Password_name.setText("手机号验证");

        BarUtils.setStatusBarAlpha(getActivity(), 0);


        InputTextHelper.with(this)
                .addView(forget_login_phone)
                .addView(forget_login_yam_code)
                .setMain(forget_login_login_tv)
                .setAlpha(true)
                .setListener(new InputTextHelper.OnInputTextListener() {
                    @Override
                    public boolean onInputChange(InputTextHelper helper) {
                        // Only lengths are compared, not digits: "13800000000" with "1234" passes,
                        // while a 3- or 5-character code fails.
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
                WebViewActivity.launch(this, "file:///android_asset/user_agreement.html", "用户协议");
                break;
            case R.id.forget_login__ysxy:
                WebViewActivity.launch(this, "file:///android_asset/privacy_agreement.html", "隐私协议");
                break;
            case R.id.forget_login_huyzm_code:
                // Any length other than 11 resets the countdown view and returns before any
                // request is sent.
                if (forget_login_phone.getText().toString().length() != 11) {
                    forget_login_huyzm_code.resetState();
                    ToastUtils.showLong("手机号输入不正确");
                    return;
                }
                CheckUserBindMobile();
                break;
            case R.id.forget_login_login_tv:
                // The agreement box is checked only here; requesting a code does not require it.
                if (!forget_login_checkbox_cb.isChecked()) {
                    ToastUtils.showLong("请勾选用户协议");
                    return;
                }
                // The code is not checked by the server in this activity; phone and code are
                // handed on exactly as typed.
                SetPasswordActivity.launch(this,forget_login_phone.getText().toString(),forget_login_yam_code.getText().toString());
                break;
        }

    }


    /**
     * First of the two calls: the number goes to the bind check, and its success branch is the
     * only caller of getCode.
     */
    private void CheckUserBindMobile(){
        new API().CheckUserBindMobile(forget_login_phone.getText().toString(), new OkHttpCallback() {
            @Override
            public void onSuccess(String result) {
                CheckUserBindMobileBean checkBean = JSONUtils.fromJsonObject(result, CheckUserBindMobileBean.class);
                if (checkBean != null) {
                    // Both conditions must hold. A 200 status with is_check 0 resets the countdown
                    // view and shows the server's message instead of sending a code.
                    if (checkBean.getStatus_code() == 200 && checkBean.getData().getIs_check() == 1) {
                        getCode();
                    } else {
                        forget_login_huyzm_code.resetState();
                        ToastUtils.showShort(checkBean.getMessage());
                    }
                } else {
                    // When the body does not parse into the bean, the raw JSON is read for
                    // "message". If that key is missing or the text is not JSON, the exception is
                    // printed and no toast appears.
                    forget_login_huyzm_code.resetState();
                    try {
                        ToastUtils.showLong(new JSONObject(result).getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String errCode, String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    /**
     * Sends the code request for the same number. A 200 status shows a "code sent" toast;
     * otherwise the server message is shown, with the same raw-JSON fallback as the bind check.
     */
    private void getCode() {
        new API().SendVerifyCode(forget_login_phone.getText().toString(), new OkHttpCallback() {
            @Override
            public void onSuccess(String result) {
                FansBean fansBean = JSONUtils.fromJsonObject(result, FansBean.class);
                if (fansBean != null) {
                    if (fansBean.getStatus_code() == 200) {
                        ToastUtils.showLong("验证码已发送，请注意查收");
                    } else {
                        ToastUtils.showShort(fansBean.getMessage());
                    }
                } else {
                    try {
                        ToastUtils.showLong(new JSONObject(result).getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String errCode, String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in getLayoutId, so events no longer reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String title() {
        return "";
    }
}
