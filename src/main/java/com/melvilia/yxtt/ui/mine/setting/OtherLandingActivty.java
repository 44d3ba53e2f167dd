/*
 * Shows whether the signed-in account is linked to WeChat, QQ and Weibo, and lets a tap on each
 * row bind or unbind that platform. initData asks the server for the three link flags, stores them
 * in qq, weibo and weixin, and writes the row labels. onViewClicked reads those flags to choose
 * between deleteOauth to unlink and loginWithMediaType to link. Linking first runs the UMeng
 * authorization through UMLoginHelper, and login then sends the returned user info to LoginApi.
 * Both paths call initData again so the labels match the server, and platforms are sent to the
 * server as codes 1 WeChat, 2 QQ and 3 Weibo.
 */
package com.melvilia.yxtt.ui.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.entity.FansBean;
import com.melvilia.yxtt.common.entity.PhoneLoginBean;
import com.melvilia.yxtt.common.entity.ThirdAccountBean;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.umeng.UMLoginHelper;
import com.melvilia.yxtt.common.utils.umeng.UMUserInfo;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.IfInstallApp;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.ui.API.LoginApi;
import com.melvilia.yxtt.ui.API.ThirdAccountAPi;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherLandingActivty extends BaseCompatActivity {


    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.other_Landing_wx)
    RelativeLayout otherLandingWx;
    @BindView(R.id.other_Landing_qq)
    RelativeLayout otherLandingQq;
    @BindView(R.id.other_Landing_sina)
    RelativeLayout otherLandingSina;
    @BindView(R.id.weixintv)
    TextView weixintv;
    @BindView(R.id.qqtv)
    TextView qqtv;
    @BindView(R.id.weibotv)
    TextView weibotv;

    /**
     * Link flags as last returned by the server; "1" means bound and any other value means
     * unbound. They stay null until the first initData response arrives.
     */
    private String qq;
    private String weibo;
    private String weixin;

    @Override
    public void initData() {
        // Fetches the link state and redraws all three labels; it runs on start-up and again after
        // every bind or unbind so the screen follows the server.
        new ThirdAccountAPi().ThirdAccountAPi(new OkHttpCallback() {
            @Override
            public void onSuccess(String data) {
                if (JSONUtils.isResponseOK(data)) {
                    ThirdAccountBean thirdAccountBean = JSONUtils.fromJsonObject(data, ThirdAccountBean.class);
                    if (thirdAccountBean != null) {
                        ThirdAccountBean.DataBean dataBean = thirdAccountBean.getData();
                        qq = dataBean.getQq();
                        weibo = dataBean.getWeibo();
                        weixin = dataBean.getWeixin();
                        // Each flag is compared with "1" to pick the label text, so a value such
                        // as "0" shows the unbound label.
                        if (qq.equals("1")) {
                            qqtv.setText("已绑定");
                        } else
                            qqtv.setText("未绑定");
                        if (weibo.equals("1")) {
                            weibotv.setText("已绑定");
                        } else
                            weibotv.setText("未绑定");
                        if (weixin.equals("1")) {
                            weixintv.setText("已绑定");
                        } else
                            weixintv.setText("未绑定");

                    }
                } else {
                    // A response that is not OK leaves the flags and labels as they were and only
                    // shows the server message.
                    ToastUtils.showShort(JSONUtils.getMessage(data));
                }
            }

            // Network failures are ignored, so the flags keep their previous values.
            @Override
            public void onFailure(String code, String info) {

            }
        });
    }

    @Override
    public void initView() {
        // Sets the status bar alpha to 0, making it fully transparent over the layout.
        BarUtils.setStatusBarAlpha(getActivity(), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.other_landing_activity;
    }

    @Override
    public String title() {
        return "第三方账号";
    }

    /**
     * Starts this screen from any Context with no extras, since initData loads everything it
     * needs.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, OtherLandingActivty.class));
    }


    @OnClick({R.id.other_Landing_wx, R.id.other_Landing_qq, R.id.other_Landing_sina})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.other_Landing_wx:
                // The null-safe "1".equals(...) form matters here: before initData has answered,
                // the flag is null and the tap takes the bind path instead of throwing.
                if ("1".equals(weixin)) {
                    // Code 1 is WeChat; loginWithMediaType chooses the same codes (1, 2, 3), so
                    // the two places must stay in step.
                    deleteOauth(SHARE_MEDIA.WEIXIN, 1);
                } else {
                    // Binding needs the platform's app on the device; without it only a long toast
                    // is shown and no authorization starts.
                    if (IfInstallApp.Install_WEIIXIN(this)) {
                        loginWithMediaType(SHARE_MEDIA.WEIXIN);
                    } else {
                        Toast.makeText(this, "您还未安装微信，请安装微信后再登陆。",
                                Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.other_Landing_qq:
                if ("1".equals(qq)) {
                    deleteOauth(SHARE_MEDIA.QQ, 2);
                } else {
                    if (IfInstallApp.Install_QQ(this)) {
                        loginWithMediaType(SHARE_MEDIA.QQ);
                    } else {
                        Toast.makeText(this, "您还未安装QQ，请安装QQ后再登陆。",
                                Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.other_Landing_sina:
                if ("1".equals(weibo)) {
                    deleteOauth(SHARE_MEDIA.SINA, 3);
                } else {
                    if (IfInstallApp.Install_SINA(this)) {
                        loginWithMediaType(SHARE_MEDIA.SINA);
                    } else {
                        Toast.makeText(this, "您还未安装微博，请安装微博后再登陆。",
                                Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    public void loginWithMediaType(SHARE_MEDIA shareMedia) {
        // Runs the platform authorization through UMLoginHelper; only onComplete does any work, so
        // an error or a cancel leaves the screen unchanged.
        UMLoginHelper.getInstance().getUserInfoByMediaType(
                getActivity(), shareMedia, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }


                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                        UMUserInfo info = UMLoginHelper.getInstance().getUMUserInfoWithMap(map);
                        // Maps the platform to the server's type code: WEIXIN gives 1, QQ gives 2,
                        // SINA gives 3, and any other platform stays 0.
                        int type = 0;
                        if (shareMedia == SHARE_MEDIA.WEIXIN) {
                            type = 1;
                        } else if (shareMedia == SHARE_MEDIA.QQ) {
                            type = 2;
                        } else if (shareMedia == SHARE_MEDIA.SINA) {
                            type = 3;
                        }
                        // login answers asynchronously, so this initData refreshes at once with
                        // the current server state, and login calls initData again when the server
                        // confirms with status 200.
                        login(type, info, shareMedia);
                        initData();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                    }
                });
    }

    private void login(int loginType, UMUserInfo info, SHARE_MEDIA shareMedia) {
        // Sends the platform user info with its type code to LoginApi to link that platform
        // account on the server.
        new LoginApi().login(loginType, info, new OkHttpCallback() {
            @Override
            public void onSuccess(String data) {
                if (JSONUtils.isResponseOK(data)) {
                    PhoneLoginBean loginBean = JSONUtils.fromJsonObject(data, PhoneLoginBean.class);
                    if (loginBean != null) {
                        // Only a parsed bean whose status_code is 200 triggers the refresh.
                        if (loginBean.getStatus_code() == 200) {
                            initData();
                        }
                    }
                }
                // The body is parsed a second time as raw JSON, apart from the check above, to
                // read status_code and message directly; a body lacking either key throws
                // JSONException, which is only printed.
                try {
                    JSONObject jsonS = new JSONObject(data);
                    int statuscode = jsonS.getInt("status_code");
                    // When the server refuses the link, the platform authorization just granted is
                    // revoked through getdeleteOauth; that listener's callbacks do nothing.
                    if (statuscode != 200) {
                        UMLoginHelper.getInstance().getdeleteOauth(getActivity(), shareMedia, new UMAuthListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media, int i) {

                            }
                        });

                    }
                    // The server message is shown whichever status came back.
                    ToastUtils.showLong(jsonS.getString("message"));
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(String code, String info) {
                // Transport failures show the callback's info text as a short toast.
                ToastUtils.showShort(info);
            }
        });
    }

    public void deleteOauth(SHARE_MEDIA shareMedia, int type) {
        // Unlinks on the server first, passing the same type code that login uses; the local UMeng
        // authorization is removed only after the server answers with status_code 200.
        new ThirdAccountAPi().UnbindThirdAccount(type,
                new OkHttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        FansBean dataResult = JSONUtils.fromJsonObject(data, FansBean.class);
                        if (dataResult != null) {
                            if (dataResult.getStatus_code() == 200) {
                                UMLoginHelper.getInstance().getdeleteOauth(getActivity(), shareMedia, new UMAuthListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                                        // The toast appears only when the SDK reports action code
                                        // 1 in onComplete.
                                        if (i == 1) {
                                            ToastUtils.showShort(dataResult.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media, int i) {

                                    }
                                });
                            }
                            // Refreshes the labels whenever the body parses, whether or not the
                            // unlink succeeded.
                            initData();
                        }
                        // The message key is also read from the raw JSON and shown as a long
                        // toast; a missing key throws JSONException, which is only printed.
                        try {
                            JSONObject jsonS = new JSONObject(data);
                            ToastUtils.showLong(jsonS.getString("message"));
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }

                    // Transport failures are silent, and the flags and labels stay as they were.
                    @Override
                    public void onFailure(String code, String info) {
                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every activity result goes straight to UMLoginHelper, which receives the platform app's
        // reply to the authorization started in loginWithMediaType; super is not called.
        UMLoginHelper.getInstance()
                .onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseCompatActivity.onCreate has bound the views already; this binds them a second time.
        ButterKnife.bind(this);
    }

}
