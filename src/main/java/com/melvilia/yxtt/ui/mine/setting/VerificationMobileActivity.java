/*
 * Asks for the original mobile number and checks it with the server before moving on to phone
 * binding. initView ties the input to MobileBt through InputTextHelper with a rule of exactly 11
 * characters. A tap on MobileBt sends the text to MeVerifyOriginalMobile, and a 200 status opens
 * BindingPhoneActivity with "2" and closes this screen.
 */
package com.melvilia.yxtt.ui.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.entity.MeVerifyOriginalMobileBean;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.utils.view.ClearEditText;
import com.melvilia.yxtt.common.utils.view.InputTextHelper;
import com.melvilia.yxtt.ui.API.API;
import com.melvilia.yxtt.ui.mine.login.BindingPhoneActivity;

public class VerificationMobileActivity extends BaseCompatActivity {

    @BindView(R.id.MobileBt)
    TextView MobileBt;
    @BindView(R.id.MobileMobile)
    ClearEditText MobileMobile;
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.title_tv)
    TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and hooks up the MobileBt click; it searches
        // the activity's window, so it only finds views once the layout is in place.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.verification_mobile_vactivity;
    }

    @Override
    public String title() {
        return "验证原手机号";
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        InputTextHelper.with(this)
                .addView(MobileMobile)
                .setMain(MobileBt)
                .setAlpha(true)
                .setListener(new InputTextHelper.OnInputTextListener() {
                    @Override
                    public boolean onInputChange(InputTextHelper helper) {
                        // Returns true only for exactly 11 characters, so 11 digits pass while 10
                        // or 12 fail; no check on digits or prefix is made here.
                        if (MobileMobile.getText().toString().length() == 11) {
                            return true;
                        }
                        return false;
                    }
                })
                .build();
    }

    @Override
    public void initListener() {
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, VerificationMobileActivity.class);
        context.startActivity(intent);
    }


    @OnClick(R.id.MobileBt)
    public void onViewClicked() {
        // The number is sent as it stands in the field at tap time.
        new API().MeVerifyOriginalMobile(MobileMobile.getText().toString(), new OkHttpCallback() {
            @Override
            public void onSuccess(String result) {
                // A parsed bean shows its own message in both branches. Only status 200 opens
                // BindingPhoneActivity with "2" and finishes this activity, so back does not
                // return here. A body that does not parse shows the message JSONUtils takes from
                // the raw result.
                MeVerifyOriginalMobileBean beanObject = JSONUtils.fromJsonObject(result, MeVerifyOriginalMobileBean.class);
                if (beanObject != null) {
                    if (beanObject.getStatus_code() == 200) {
                        ToastUtils.showShort(beanObject.getMessage());
                        BindingPhoneActivity.launch(VerificationMobileActivity.this, "2");
                        VerificationMobileActivity.this.finish();
                    } else {
                        ToastUtils.showShort(beanObject.getMessage());
                    }
                }else{
                    ToastUtils.showShort(JSONUtils.getMessage(result));
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // A request failure shows the msg passed to the callback and leaves the screen
                // open for another try.
                ToastUtils.showShort(msg);
            }
        });
    }
}
