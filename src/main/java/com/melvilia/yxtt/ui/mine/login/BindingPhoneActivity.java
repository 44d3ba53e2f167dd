/*
 * Drives a screen where the user binds a phone number to the account, or changes the bound one,
 * using a phone field, a four-character code field, a countdown button that requests the code and
 * a submit button. A tap on the countdown button first asks the server through CheckMobileBind
 * whether the number is already bound. Only an unbound number leads on to getCode and
 * SendVerifyCode. The submit button sends the number and code to UserBindMobile and closes the
 * screen on a 200 status. Every refused or failed send inside getCode calls resetState on the
 * countdown button.
 */
package com.melvilia.yxtt.ui.mine.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.entity.BindingPhoneBean;
import com.melvilia.yxtt.common.entity.FansBean;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.utils.view.ClearEditText;
import com.melvilia.yxtt.common.utils.view.CountdownView;
import com.melvilia.yxtt.common.utils.view.InputTextHelper;
import com.melvilia.yxtt.ui.API.API;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingPhoneActivity extends BaseCompatActivity {

    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.phone_binding_tips)
    TextView phoneBindingTips;
    @BindView(R.id.phone_binding)
    ClearEditText phoneBinding;
    @BindView(R.id.phone_binding_code)
    ClearEditText phoneBindingCode;
    @BindView(R.id.phone_huyzm_bt)
    CountdownView phoneHuyzmBt;
    @BindView(R.id.phone_binding_tb)
    TextView phoneBindingTb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks each annotated view up by ID under the activity's decor view and
        // fails on a missing one, so the layout must already be inflated when this runs.
        ButterKnife.bind(this);
    }
    /**
     * type is stored under the key "BindingPhoneActivity", and initView reads that same
     * key back.
     */
    public static void launch(Context context, String type){
        Intent intent = new Intent(context, BindingPhoneActivity.class);
        intent.putExtra("BindingPhoneActivity", type);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // The extra written by launch picks the heading: exactly "1" shows the bind text, and any
        // other value shows the change-binding text.
        if (getIntent().getStringExtra("BindingPhoneActivity").equals("1")){
            phoneBindingTips.setText("绑定手机号");
        } else {
            phoneBindingTips.setText("更换绑定手机号");
        }
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        // The helper watches both input fields and is given the submit button as its main view;
        // the listener below decides when the input counts as complete.
        InputTextHelper.with(this)
                .addView(phoneBinding)
                .addView(phoneBindingCode)
                .setMain(phoneBindingTb)
                .setAlpha(true)
                .setListener(new InputTextHelper.OnInputTextListener() {
                    @Override
                    public boolean onInputChange(InputTextHelper helper) {
                        // True only when the phone text has exactly 11 characters and the code
                        // exactly 4: lengths 11 and 3 give false, 11 and 4 give true. Only lengths
                        // are checked, not whether the characters are digits.
                        return phoneBinding.getText().toString().length() == 11
                                && phoneBindingCode.getText().toString().length() == 4;
                    }

                })
                .build();
    }
    @Override
    public int getLayoutId() {
        return R.layout.binding_phone_activity;
    }

    @OnClick({R.id.phone_huyzm_bt, R.id.phone_binding_tb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_huyzm_bt:
                // A number of any length other than 11 stops here before any request is made, and
                // the countdown button's state is reset.
                if (phoneBinding.getText().toString().length() != 11) {
                    phoneHuyzmBt.resetState();
                    ToastUtils.showLong("手机号输入不正确");
                    return;
                }
                // Asks the server whether the number is already bound; the code is sent only when
                // the answer carries is_bind equal to 0.
                new API().CheckMobileBind(phoneBinding.getText().toString(), new OkHttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        BindingPhoneBean bindingPhoneBean = JSONUtils.fromJsonObject(response, BindingPhoneBean.class);
                        if (bindingPhoneBean != null){
                            if (bindingPhoneBean.getStatus_code()==200){
                                // An is_bind of 0 lets the code request go out; any other value
                                // shows the already-bound message and resets the button.
                                if (bindingPhoneBean.getData().getIs_bind()==0){
                                    getCode();
                                }else {
                                    ToastUtils.showLong("该手机号已被绑定");
                                    phoneHuyzmBt.resetState();
                                }
                            } else {
                                // On a non-200 status the message is taken from the raw response
                                // rather than from the parsed bean.
                                ToastUtils.showLong(JSONUtils.getMessage(response));
                                phoneHuyzmBt.resetState();
                            }
                        } else {
                            // When the response does not parse into BindingPhoneBean, the
                            // "message" field is read straight from the JSON; if that field is
                            // missing, only the stack trace is printed.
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
                break;
            case R.id.phone_binding_tb:
                // Sends the phone and code exactly as typed; no length check runs in this branch.
                new API().UserBindMobile(phoneBinding.getText().toString(), phoneBindingCode.getText().toString(), new OkHttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        FansBean fansBean = JSONUtils.fromJsonObject(response, FansBean.class);
                        if (fansBean != null){
                            if (fansBean.getStatus_code()==200){
                                ToastUtils.showShort(fansBean.getMessage());
                                // A 200 status shows the server's message and closes the screen;
                                // any other status only shows the message.
                                finish();
                            } else {
                                ToastUtils.showShort(fansBean.getMessage());
                            }
                        } else {
                            try {
                                ToastUtils.showShort(new JSONObject(response).getString("message"));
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
                break;
            default:
                break;
        }
    }
    /**
     * Asks the server to send a verification code to the typed number; it is reached only from the
     * countdown button, after CheckMobileBind reports the number as free.
     */
    private void getCode() {
        new API().SendVerifyCode(phoneBinding.getText().toString(), new OkHttpCallback() {
            @Override
            public void onSuccess(String response) {
                FansBean fansBean = JSONUtils.fromJsonObject(response, FansBean.class);
                if (fansBean != null) {
                    if (fansBean.getStatus_code()==200){
                        ToastUtils.showLong("验证码已发送，请注意查收");
                    } else {
                        ToastUtils.showShort(fansBean.getMessage());
                        phoneHuyzmBt.resetState();
                    }
                } else {
                    // An unparsable response also resets the button before the code tries to show
                    // the raw message.
                    phoneHuyzmBt.resetState();
                    try {
                        ToastUtils.showShort(new JSONObject(response).getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String code, String message) {
                phoneHuyzmBt.resetState();
                ToastUtils.showShort(message);
            }
        });
    }

    @Override
    public String title() {
        return "";
    }
}
