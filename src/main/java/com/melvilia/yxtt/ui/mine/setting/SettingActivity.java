/*
 * Shows the settings screen and turns each tapped row into an action: another screen, a clipboard
 * copy, a cache wipe or a logout. ButterKnife binds the rows and sends every tap to onViewClicked,
 * whose switch picks the action by view id. The cache-size label is filled in initView and filled
 * again after a wipe. The logout row opens a confirm dialog whose choice comes back through
 * onItemClick. There, position 0 calls the logout API and, on a 200 status, clears stored
 * preferences and restarts the task at MainTabActivity.
 */
package com.melvilia.yxtt.ui.mine.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.melvilia.yxtt.MainTabActivity;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.YXTTApplication;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.entity.JPushBean;
import com.melvilia.yxtt.common.entity.UserInfo;
import com.melvilia.yxtt.common.http.EventApiUtlis;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.DataCleanManager;
import com.melvilia.yxtt.common.utils.utils.GlideCacheUtil;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.utils.video.ProxyVideoCacheManager;
import com.melvilia.yxtt.ui.API.LoginApi;
import com.melvilia.yxtt.ui.webview.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseCompatActivity implements OnItemClickListener {

    @BindView(R.id.set_yssz_rl)
    RelativeLayout set_yssz_rl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.yxzh)
    TextView yxzh;
    @BindView(R.id.Set_other_landing_rl)
    RelativeLayout SetOtherLandingRl;
    @BindView(R.id.set_tysz_rl)
    RelativeLayout set_tysz_rl;
    @BindView(R.id.set_about_rl)
    RelativeLayout setAboutRl;
    @BindView(R.id.set_agreement_rl)
    RelativeLayout setAgreementRl;
    @BindView(R.id.set_feedback_rl)
    RelativeLayout setFeedbackRl;
    @BindView(R.id.set_cache)
    TextView setCache;
    @BindView(R.id.set_cache_rl)
    RelativeLayout setCacheRl;
    @BindView(R.id.set_exit_landing_rl)
    RelativeLayout setExitLandingRl;
    @BindView(R.id.set_rivacy_rl)
    RelativeLayout set_rivacy_rl;
    @BindView(R.id.yth_rl)
    RelativeLayout yth_rl;
    @BindView(R.id.set_tssz_rl)
    RelativeLayout set_tssz_rl;
    @BindView(R.id.set_zhyaq_rl)
    RelativeLayout set_zhyaq_rl;

    @Override
    public int getLayoutId() {
        return R.layout.setting_activity;
    }

    @Override
    public String title() {
        return "设置";
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        // Any exception while measuring the cache is only printed, so the label then keeps
        // whatever text the layout gave it.
        try {
            setCache.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
     * Activity, such as the application context.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Every id listed here has a case in the switch below.
     */
    @OnClick({R.id.Set_other_landing_rl, R.id.set_yssz_rl, R.id.set_tysz_rl, R.id.set_about_rl, R.id.set_agreement_rl, R.id.set_feedback_rl, R.id.set_exit_landing_rl, R.id.set_cache_rl, R.id.set_rivacy_rl, R.id.yth_rl, R.id.set_tssz_rl, R.id.set_zhyaq_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Set_other_landing_rl:
                OtherLandingActivty.launch(this);
                break;
            case R.id.set_yssz_rl:
                //隐私设置
                PrivacyActivity.launch(this);
                break;
            case R.id.set_tysz_rl:
                //通用设置
                CurrencyActivity.launch(this);
                break;
            case R.id.set_tssz_rl:
                //推送通知
                PushActivity.launch(this);
                break;
            case R.id.set_zhyaq_rl:
                //账户与安全
                SecurityActivity.launch(this);
                break;
            case R.id.yth_rl:
                //游条号
                if (copy(PreferenceUtils.getInstance(this).getString("login_account"))) {
                    ToastUtils.showShort("复制成功");
                }
                break;
            case R.id.set_about_rl:
                AboutMeActivity.launch(this);
                break;
            case R.id.set_agreement_rl:
                WebViewActivity.launch(this, "http://api.app.example/discover/user_agreement.html", "用户协议");
                break;
            case R.id.set_rivacy_rl:
                //隐私协议
                WebViewActivity.launch(this, "http://api.app.example/discover/privacy_agreement.html", "隐私协议");
                break;
            case R.id.set_feedback_rl:
                FeedbackActivity.launch(this);
                break;
            case R.id.set_cache_rl:
                //清除缓存
                DataCleanManager.clearAllCache(this);
                ImgLoader.clear(YXTTApplication.getContext());
                GlideCacheUtil.getInstance().clearImageAllCache(YXTTApplication.getContext());

                if (ProxyVideoCacheManager.clearAllCache(this)) {
                    Toast.makeText(this, "清除缓存成功", Toast.LENGTH_SHORT).show();
                }

                // The size is measured after all four clears, so the label shows what remains; an
                // error is only printed and leaves the previous label.
                try {
                    setCache.setText(DataCleanManager.getTotalCacheSize(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.set_exit_landing_rl:
                //退出登录
                new AlertView("退出登录", "确定退出吗？", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, this).setCancelable(true).show();
                break;
            default:
                break;
        }
    }

    /**
     * Puts text on the system clipboard as plain text under the label "Label"; any exception is
     * caught and turned into false, so a failed copy never breaks the click.
     */
    private boolean copy(String text) {
        try {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", text);
            cm.setPrimaryClip(mClipData);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Only position 0 starts the logout; any other position does nothing here.
        if (position == 0) {
            // The logout request carries the current access token from UserInfo, and the reply is
            // handled in the callback below.
            new LoginApi().exitLand(UserInfo.getInstance().getAccess_token(), new OkHttpCallback() {
                @Override
                public void onSuccess(String result) {
                    // On a response accepted by isResponseOK the body is parsed as JPushBean. A
                    // null parse shows the server message, and a parsed bean whose status is not
                    // 200 does nothing.
                    if (JSONUtils.isResponseOK(result)) {
                        JPushBean jPushBean = JSONUtils.fromJsonObject(result, JPushBean.class);
                        if (jPushBean != null) {
                            if (jPushBean.getStatus_code() == 200) {
                                // Order matters: the logout event is sent, stored preferences are
                                // wiped, then MainTabActivity starts with CLEAR_TASK and NEW_TASK.
                                // That removes every activity in the task, this one included, so
                                // back cannot return to the signed-in settings.
                                EventApiUtlis.logout_tip();
                                PreferenceUtils.getInstance(getActivity()).clear();
                                Intent mIntent = new Intent(getActivity(), MainTabActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(mIntent);
                            }
                        } else {
                            ToastUtils.showShort(JSONUtils.getMessage(result));
                        }
                    } else {
                        // When the response is not OK, "message" is read straight from the JSON; a
                        // body that is not JSON or lacks that key only prints the JSONException
                        // and shows nothing.
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            ToastUtils.showLong(jsonObject.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(String code, String msg) {

                }
            });
        }
    }
}
