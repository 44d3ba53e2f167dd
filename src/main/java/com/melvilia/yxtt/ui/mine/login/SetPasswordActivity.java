/*
 * Collects a new password twice for the mobile number and code passed in by launch, then sends
 * them to a reset call. launch stores both values as Intent extras, and SetPaassword reads them
 * back, so the activity must be started through launch or with the same extra keys. initView keeps
 * the submit view dimmed until both fields hold at least eight characters, and onViewClicked only
 * submits when the agreement box is checked. When the status is 200 the page shows the server
 * message, posts a PASSWORD_SET event and finishes; in every other case it only shows a toast.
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
import com.melvilia.yxtt.common.utils.view.InputTextHelper;
import com.melvilia.yxtt.ui.API.API;
import com.melvilia.yxtt.ui.webview.WebViewActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置密码页面
 */
public class SetPasswordActivity extends BaseCompatActivity {


    @BindView(R.id.Password_set_yam_code)
    ClearEditText Password_set_yam_code;
    @BindView(R.id.Password_set_ture_code)
    ClearEditText Password_set_ture_code;
    @BindView(R.id.Password_set_login_tv)
    TextView Password_set_login_tv;
    @BindView(R.id.Password_set_checkbox_cb)
    AppCompatCheckBox Password_set_checkbox_cb;
    @BindView(R.id.Password_set__yhxy)
    TextView Password_set__yhxy;
    @BindView(R.id.Password_set__ysxy)
    TextView Password_set__ysxy;

    public SetPasswordActivity() {
    }
    /**
     * The keys "set_mobile" and "set_code" must match the ones read in SetPaassword; a null mobile
     * or code is stored and passed on as it is.
     */
    public static void launch(Context context, String mobile, String code) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra("set_mobile", mobile);
        intent.putExtra("set_code", code);

        context.startActivity(intent);
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarAlpha(getActivity(), 0);

        // Both fields decide whether the submit view is enabled, and setAlpha dims that view while
        // it is disabled.
        InputTextHelper.with(this).addView(Password_set_yam_code).addView(Password_set_ture_code).setMain(Password_set_login_tv).setAlpha(true)
                .setListener(new InputTextHelper.OnInputTextListener() {
                    @Override
                    public boolean onInputChange(InputTextHelper helper) {
                        // A length above 7 means eight or more characters in each field, so 8 and
                        // 7 characters still return false. The two entries are not compared with
                        // each other here.
                        return Password_set_yam_code.getText().toString().length() > 7
                                && Password_set_ture_code.getText().toString().length() > 7;
                    }
                }).build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.set_password_login_activity;
    }

    @OnClick({R.id.Password_set__ysxy, R.id.Password_set_login_tv, R.id.Password_set__yhxy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //隐私协议
            case R.id.Password_set__ysxy:

                WebViewActivity.launch(this, "file:///android_asset/privacy_agreement.html", "隐私协议");
                break;
                //设置密码
            case R.id.Password_set_login_tv:
                // Returns before any network call, so the reset request is never sent while the
                // box is unchecked.
                if (Password_set_checkbox_cb.isChecked() == false) {
                    ToastUtils.showLong("请勾选用户协议");
                    return;
                }
                SetPaassword();
                break;

            //用户协议
            case R.id.Password_set__yhxy:
                WebViewActivity.launch(this, "file:///android_asset/user_agreement.html", "用户协议");
                break;
            default:
                break;
        }
    }

    private void SetPaassword() {

        // Reads the values stored by launch; if the activity is started any other way, both come
        // back null.
        String mobile = getIntent().getStringExtra("set_mobile");
        String  code = this.getIntent().getStringExtra("set_code");
        // The first entry and the confirmation go in as separate arguments, so any check that they
        // match is left to the request side.
        new API().UserResetPassword(mobile, code, Password_set_yam_code.getText().toString(),
                Password_set_ture_code.getText().toString(), new OkHttpCallback() {
                    @Override
                    public void onSuccess(String json) {
                        FansBean bean = JSONUtils.fromJsonObject(json, FansBean.class);
                        // A response that cannot be parsed gives null, and then no toast is shown
                        // and the page stays open.
                        if (bean != null) {
                            if (bean.getStatus_code() == 200) {
                                ToastUtils.showShort(bean.getMessage());
                                // Subscribers on the default EventBus receive PASSWORD_SET before
                                // this page finishes.
                                EventBus.getDefault().post(new BaseEvent(EventConstants.PASSWORD_SET));
                                finish();
                            } else {
                                ToastUtils.showShort(bean.getMessage());
                            }
                        }


                    }

                    @Override
                    public void onFailure(String errCode, String msg) {
                        // Network or request failures show the message that the callback receives.
                        ToastUtils.showShort(msg);
                    }
                });

    }

    @Override
    public String title() {
        return "";
    }

}
