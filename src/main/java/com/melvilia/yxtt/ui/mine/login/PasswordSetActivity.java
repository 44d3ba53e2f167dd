/*
 * Lets the signed-in user set a login password by typing it twice. ButterKnife binds the views and
 * routes clicks to onViewClicked. initView shows the phone-binding tip only in mode "2" and
 * attaches a readiness rule: both fields must hold at least six characters. A tap on the button
 * compares the two entries, and only a match reaches setPassword. setPassword closes the screen
 * once the server answers with status 200.
 */
package com.melvilia.yxtt.ui.mine.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.entity.FansBean;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.utils.view.ClearEditText;
import com.melvilia.yxtt.common.utils.view.InputTextHelper;
import com.melvilia.yxtt.ui.API.API;

/**
 * 设置密码 (first password, from SecurityActivity). Mode "1": a phone is bound. Mode "2": no phone is
 * bound, so set_phone_tips offers binding one (VerificationActivity "1"), without which the password
 * cannot be changed later.
 */
public class PasswordSetActivity extends BaseCompatActivity {

    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.set_password_tips)
    TextView setPasswordTips;
    @BindView(R.id.set_phone_tips)
    TextView setPhoneTips;
    @BindView(R.id.password_set)
    ClearEditText passwordSet;
    @BindView(R.id.password_set_ture)
    ClearEditText password_set_ture;
    @BindView(R.id.set_bt)
    TextView setBt;
    @BindView(R.id.ll_set_body)
    LinearLayout llSetBody;

    /**
     * The mode extra is read in initView. Any value other than "2", including a missing extra,
     * hides the binding tip.
     */
    public static void launch(Context context, String mode) {
        Intent intent = new Intent(context, PasswordSetActivity.class);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.password_set_activity;
    }

    @Override
    public String title() {
        return "设置密码";
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        // Only the minimum of six characters is checked locally. The 32 in the tip is not applied
        // here.
        setPasswordTips.setText("请设置6-32位登录密码");
        if ("2".equals(getIntent().getStringExtra("mode"))) {
            setPhoneTips.setText("你还未绑定手机号，绑定后才能修改密码。去绑定");
            setPhoneTips.setVisibility(View.VISIBLE);
        } else {
            setPhoneTips.setVisibility(View.GONE);
        }
        InputTextHelper.with(this)
                .addView(passwordSet)
                .addView(password_set_ture)
                .setMain(setBt)
                .setAlpha(true)
                .setListener(new InputTextHelper.OnInputTextListener() {
                    @Override
                    public boolean onInputChange(InputTextHelper helper) {
                        // This result decides whether setBt counts as ready. With 6 and 5
                        // characters it is false; with 6 and 6 it is true.
                        return passwordSet.getText().toString().length() >= 6
                                && password_set_ture.getText().toString().length() >= 6;
                    }
                })
                .build();
    }

    @OnClick({R.id.set_phone_tips, R.id.set_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_phone_tips:
                // Type "1" opens VerificationActivity in its phone-binding mode.
                VerificationActivity.launch(this, "1");
                break;
            case R.id.set_bt:
                // The comparison is exact and nothing is trimmed, so "abc123" and "abc123 " count
                // as different.
                if (!passwordSet.getText().toString().equals(password_set_ture.getText().toString())) {
                    ToastUtils.showShort("两次输入的密码不一致");
                    return;
                }
                setPassword();
                break;
            default:
                break;
        }
    }

    private void setPassword() {
        // Both the password and its confirmation are sent, so the server receives both copies.
        new API().UserSetPassword(passwordSet.getText().toString(), password_set_ture.getText().toString(), new OkHttpCallback() {
            @Override
            public void onSuccess(String json) {
                FansBean bean = JSONUtils.fromJsonObject(json, FansBean.class);
                // FansBean is used here only for its status code and message.
                if (bean != null && bean.getStatus_code() == 200) {
                    ToastUtils.showShort(bean.getMessage());
                    // On success the server's message is shown and the screen closes, returning to
                    // the screen that opened it.
                    finish();
                } else {
                    ToastUtils.showShort(JSONUtils.getMessage(json));
                }
            }

            @Override
            public void onFailure(String errCode, String msg) {
                // A failed request leaves the screen open with both fields intact, so the user can
                // try again.
                ToastUtils.showShort(msg);
            }
        });
    }
}
