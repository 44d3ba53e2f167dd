/*
 * Drives the account and security screen: it shows the stored login_account, refreshes the mobile
 * number and password status from the server on every onResume, and routes row taps to third-party
 * binding, phone verification or change, copying the account id, and setting or changing the
 * password. The two confirmation AlertViews report back through onItemClick, which tells them
 * apart by reference. Click decisions rely on dataMobile and password as last filled by onResume.
 */
package com.melvilia.yxtt.ui.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.entity.AccountBean;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.GeneralMethod;
import com.melvilia.yxtt.common.utils.utils.StringUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.ui.API.API;
import com.melvilia.yxtt.ui.mine.login.PasswordSetActivity;
import com.melvilia.yxtt.ui.mine.login.VerificationActivity;
import com.melvilia.yxtt.ui.mine.login.YznPhoneActivity;

/**
 * 账号与安全
 * */
public class SecurityActivity extends BaseCompatActivity implements OnItemClickListener, OnDismissListener {
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.security_yth_tv)
    TextView securityYthTv;
    @BindView(R.id.security_yth)
    RelativeLayout securityYth;
    @BindView(R.id.security_sjh_tv)
    TextView securitySjhTv;
    @BindView(R.id.security_sjh)
    RelativeLayout securitySjh;
    @BindView(R.id.security_dsfzh_tv)
    TextView securityDsfzhTv;
    @BindView(R.id.security_dsfzh)
    RelativeLayout securityDsfzh;
    @BindView(R.id.security_ytma_tv)
    TextView securityYtmaTv;
    @BindView(R.id.security_ytma)
    RelativeLayout securityYtma;

    /**
     * Kept so onItemClick can tell which dialog a click came from; each time a dialog is shown, a
     * new instance replaces the field.
     */
    private AlertView mAlertView;
    private AlertView mAlView;
    /**
     * Until the onResume response arrives, dataMobile is empty and password is 0, so taps act as
     * if no phone is bound and no password is set.
     */
    private String accountId ="";
    private String dataMobile="";
    private int password;
    @Override
    public void initView() {
        BarUtils.setStatusBarAlpha(getActivity(), 0);

        accountId = PreferenceUtils.getInstance(getActivity()).getString("login_account");
        securityYthTv.setText(accountId);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SecurityActivity.class));
    }

    @OnClick({R.id.security_dsfzh, R.id.security_sjh, R.id.security_yth, R.id.security_ytma})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.security_dsfzh://第三方账号绑定
                OtherLandingActivty.launch(this);
                break;
            case R.id.security_sjh://手机号

                // When IsString accepts the number, a dialog shows it and asks to confirm changing
                // it; otherwise VerificationActivity starts with "1".
                if (StringUtils.IsString(dataMobile)) {
                     mAlertView = new AlertView("更换已绑定的手机号", "当前绑定的手机号码为"+dataMobile, "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, this).setCancelable(true)
                             .setOnDismissListener(this);
                     mAlertView.show();
                } else {
                    VerificationActivity.launch(this,"1");

                }

                break;
            case R.id.security_yth://用户id
                GeneralMethod.copy(this,accountId);
                break;
            case R.id.security_ytma: //修改密码

                // Four routes: no password with a phone opens PasswordSetActivity with "1", and no
                // password without a phone opens it with "2"; a set password with a phone asks for
                // confirmation, and without a phone only a toast says the password cannot be
                // changed.
                if (password ==0){ //未设置设置密码
                    if (dataMobile.length()>0){
                        PasswordSetActivity.launch(this,"1");
                    }else{
                        PasswordSetActivity.launch(this,"2");
                    }
                }else{ //已设置 修改密码
                    if (dataMobile.length()>0){
                        mAlView = new AlertView("你已设置过密码", "是否需要修改密码", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, this).setCancelable(true);
                        mAlView.show();
                    }else{
                        ToastUtils.showLong("你未绑定手机号，无法修改密码。");
                    }
                }

                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running in onResume rather than initView refreshes the labels whenever the user comes
        // back, such as after binding a phone or setting a password.
        API api = new API();
        api.MeAccountSafe(new OkHttpCallback(){

            @Override
            public void onSuccess(String response) {
                // A null parse leaves the labels and cached fields as they were, with no message.
                AccountBean accountBean = JSONUtils.fromJsonObject(response,AccountBean.class);
                if (accountBean!=null){
                    AccountBean.DataBean dataBean = accountBean.getData();
                    dataMobile = dataBean.getMobile();

                    if (StringUtils.IsString(dataMobile)){
                        securitySjhTv.setText(dataMobile);
                    }else{
                        securitySjhTv.setText("去设置");
                    }

                        // Cached for the click handler: 0 counts as not set and any other value
                        // counts as set.
                        password = dataBean.getPassword();
                        if (password ==0){
                            securityYtmaTv.setText("去设置");
                        }else{
                            securityYtmaTv.setText("已设置");
                        }

                }
            }

            @Override
            public void onFailure(String code, String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * Position 0 is the single entry of the button array passed when each dialog is built;
     * confirming the phone dialog opens VerificationMobileActivity and confirming the password
     * dialog opens YznPhoneActivity.
     */
    @Override
    public void onItemClick(Object o, int position) {
        //更换已绑定的手机号
       if (o == mAlertView){
           if (position == 0){
               VerificationMobileActivity.launch(getActivity());
           }
       }
       if (o == mAlView){  //修改密码
           if (position == 0){
               YznPhoneActivity.launch(this);
           }
       }
    }
    @Override
    public int getLayoutId() {
        return R.layout.security_activity;
    }

    @Override
    public void onDismiss(Object o) {

    }

    @Override
    public String title() {
        return "账号与安全";
    }
}
