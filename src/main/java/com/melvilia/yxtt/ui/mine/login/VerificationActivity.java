/*
 * Runs a phone and SMS-code form in one of two modes chosen by the "type" extra. The title, the
 * button text and the action a tap runs all depend on that mode. The code button sends a code only
 * for an 11-character phone. On any path where no code goes out, or the server refuses it, the
 * button is reset. The main button becomes ready when the phone has exactly 11 characters and the
 * code exactly 4. Its tap then either binds the phone or logs in by passing the reply to
 * PasswordActivity.saveLogin.
 */
package com.melvilia.yxtt.ui.mine.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.entity.FansBean;
import com.melvilia.yxtt.common.entity.PhoneLoginBean;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.ButtonUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.utils.view.ClearEditText;
import com.melvilia.yxtt.common.utils.view.CountdownView;
import com.melvilia.yxtt.common.utils.view.InputTextHelper;
import com.melvilia.yxtt.ui.API.API;

/**
 * Phone + SMS code. Type "2" (LoginActivity) logs in through /user/phone_login and stores the login
 * as the other login screens do; type "1" (SecurityActivity, no phone bound) binds the phone to the
 * signed-in user through /user/bind_mobile and closes.
 */
public class VerificationActivity extends BaseCompatActivity {

    private ClearEditText verificationPhone;
    private ClearEditText verificationCode;
    private CountdownView verificationCodeBt;
    private TextView verificationBt;
    /**
     * Holds the extra. "1" selects binding, and every other value, null included, selects login.
     */
    private String type;

    public static void launch(Context context, String type) {
        Intent intent = new Intent(context, VerificationActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Type is read here, before the layout is returned. title() and initView both branch on
        // it.
        type = getIntent().getStringExtra("type");
        return R.layout.verification_activity;
    }

    @Override
    public String title() {
        // "1".equals(type) is false when type is null, so a launch without the extra shows the
        // login title.
        return "1".equals(type) ? "绑定手机号" : "手机号登录";
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        verificationPhone = findViewById(R.id.verification_phone);
        verificationCode = findViewById(R.id.verification_code);
        verificationCodeBt = findViewById(R.id.verification_code_bt);
        verificationBt = findViewById(R.id.verification_bt);
        verificationBt.setText("1".equals(type) ? "绑定" : "登录");
        // Ready when the phone has 11 characters and the code 4, as on the other code screens.
        InputTextHelper.with(this)
                .addView(verificationPhone)
                .addView(verificationCode)
                .setMain(verificationBt)
                .setAlpha(true)
                .setListener(new InputTextHelper.OnInputTextListener() {
                    @Override
                    public boolean onInputChange(InputTextHelper helper) {
                        // Only lengths are checked, not digits. A 10-character phone or a
                        // 5-character code keeps the button not ready.
                        return verificationPhone.getText().toString().length() == 11
                                && verificationCode.getText().toString().length() == 4;
                    }
                })
                .build();
        verificationCodeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verificationPhone.getText().toString().length() != 11) {
                    // No request is made here, and resetState() is called so the code button can
                    // be tapped again.
                    verificationCodeBt.resetState();
                    ToastUtils.showLong("手机号输入不正确");
                    return;
                }
                getCode();
            }
        });
        verificationBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap rejected by ButtonUtils.isClickAllowed() sends nothing in either mode.
                if (!ButtonUtils.isClickAllowed()) {
                    return;
                }
                if ("1".equals(type)) {
                    bindMobile();
                } else {
                    phoneLogin();
                }
            }
        });
    }

    private void getCode() {
        // The phone goes out untrimmed, the same text whose length was just checked.
        new API().SendVerifyCode(verificationPhone.getText().toString(), new OkHttpCallback() {
            @Override
            public void onSuccess(String response) {
                FansBean fansBean = JSONUtils.fromJsonObject(response, FansBean.class);
                if (fansBean != null && fansBean.getStatus_code() == 200) {
                    ToastUtils.showLong("验证码已发送，请注意查收");
                } else {
                    // A refused send also calls resetState(), as the failure branch below does.
                    verificationCodeBt.resetState();
                    ToastUtils.showShort(JSONUtils.getMessage(response));
                }
            }

            @Override
            public void onFailure(String code, String message) {
                verificationCodeBt.resetState();
                ToastUtils.showShort(message);
            }
        });
    }

    private void phoneLogin() {
        // Phone and code are sent as typed. The server decides whether the code matches.
        new API().UserPhoneLogin(verificationPhone.getText().toString(), verificationCode.getText().toString(), new OkHttpCallback() {
            @Override
            public void onSuccess(String response) {
                PhoneLoginBean phoneLoginBean = JSONUtils.fromJsonObject(response, PhoneLoginBean.class);
                if (phoneLoginBean != null && phoneLoginBean.getStatus_code() == 200) {
                    // saveLogin is package-private and static, so this screen stores the session
                    // exactly as the password login does.
                    PasswordActivity.saveLogin(getActivity(), phoneLoginBean.getData());
                } else {
                    // Both an unparsable reply and a non-200 status show the message taken from
                    // the raw JSON.
                    ToastUtils.showShort(JSONUtils.getMessage(response));
                }
            }

            @Override
            public void onFailure(String err, String errMsg) {
                ToastUtils.showShort(errMsg);
            }
        });
    }

    private void bindMobile() {
        final String mobile = verificationPhone.getText().toString();
        // The phone and code are sent to the bind endpoint for the user who is already signed in.
        new API().UserBindMobile(mobile, verificationCode.getText().toString(), new OkHttpCallback() {
            @Override
            public void onSuccess(String response) {
                FansBean fansBean = JSONUtils.fromJsonObject(response, FansBean.class);
                if (fansBean != null && fansBean.getStatus_code() == 200) {
                    ToastUtils.showShort(fansBean.getMessage());
                    // Only a status of 200 closes the screen. Any other reply keeps the entered
                    // phone and code so they can be corrected.
                    finish();
                } else {
                    ToastUtils.showShort(JSONUtils.getMessage(response));
                }
            }

            @Override
            public void onFailure(String code, String message) {
                ToastUtils.showShort(message);
            }
        });
    }
}
