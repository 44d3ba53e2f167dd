/*
 * A bottom share sheet for a user's home page. Tapping a platform asks ShareApi for a share link
 * for Uid and hands it to ShareUtils, while the blacklist and report rows call API for the same
 * Uid. Uid travels in the fragment arguments, so a recreated sheet gets it back in onCreate. A Uid
 * of 0 means no target user: it hides the mi_share row, retitles the sheet and makes sharing fall
 * back to the logged-in user's id. ButterKnife binds the views in onCreateView and the overridden
 * dismiss releases them. Every server answer, success or failure, ends by closing the sheet.
 */
package com.melvilia.yxtt.ui.video.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.entity.FansBean;
import com.melvilia.yxtt.common.entity.ShareBean;
import com.melvilia.yxtt.common.http.EventApiUtlis;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.umeng.ShareUtils;
import com.melvilia.yxtt.common.utils.utils.IfInstallApp;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.ui.API.API;
import com.melvilia.yxtt.ui.API.ShareApi;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class TaHomeShareDialog extends DialogFragment {
    @BindView(R.id.mi_share)
    LinearLayout mi_share;
    @BindView(R.id.reservation_share)
    LinearLayout reservationShare;
    @BindView(R.id.Interest_share)
    LinearLayout InterestShare;
    @BindView(R.id.ta_home_share)
    LinearLayout ta_home_share;
    @BindView(R.id.ta_report_share)
    LinearLayout taReportShare;
    @BindView(R.id.ta_hmd_share)
    LinearLayout taHmdShare;
    @BindView(R.id.ta_weixi_share)
    LinearLayout taWeixiShare;
    @BindView(R.id.ta_weixi_friend_share)
    LinearLayout taWeixiFriendShare;
    @BindView(R.id.ta_qq_share)
    LinearLayout taQqShare;
    @BindView(R.id.ta_qq_space_share)
    LinearLayout taQqSpaceShare;
    @BindView(R.id.ta_weibo_share)
    LinearLayout taWeiboShare;
    @BindView(R.id.ta_copy_share)
    LinearLayout taCopyShare;
    /**
     * Set in onCreateView and nulled by dismiss, so it is non-null only while the bindings are
     * live.
     */
    Unbinder unbinder;

    /**
     * Only the two Activity constructors assign this. The no-argument path used on recreation
     * leaves it null, and the code below uses getContext and getActivity instead.
     */
    private Activity context;

    @BindView(R.id.title_share)
    TextView title_share;


    @BindView(R.id.ta_close_iv)
    ImageView ta_close_iv;

    /**
     * 0 stands for no target user. TaShareH5 may replace it with the current user's id, after
     * which it stays set for later taps.
     */
    private int Uid;

    /**
     * For the fragment manager, which recreates a shown sheet this way (rotation, process
     * restore); onCreate takes Uid back from the arguments.
     */
    public TaHomeShareDialog() {
    }

    public TaHomeShareDialog(@NonNull Activity context) {
        this.context = context;
    }

    /**
     * Stores mUid both in the field and in the arguments. onCreate reads it back from the
     * arguments, so the field assignment only matters until then.
     */
    public TaHomeShareDialog(@NonNull Activity context, int mUid) {
        this.context = context;
        Uid = mUid;
        Bundle arguments = new Bundle();
        arguments.putInt("Uid", mUid);
        setArguments(arguments);
        context.getWindow().peekDecorView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            window.setWindowAnimations(0);
            window.setGravity(Gravity.CENTER);
            // The BOTTOM gravity on params is applied last by setAttributes, so it overrides the
            // earlier setGravity(CENTER). The full-width, wrap-height window therefore sits at the
            // bottom with a 0.3 dim behind it.
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.3f;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            // Removes the default dialog background so only the inflated layout draws.
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent, which is the same value as no target user.
            Uid = getArguments().getInt("Uid");
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent drops the root's own layout params; the window size comes
        // from onStart instead.
        View view = getLayoutInflater().inflate(R.layout.share_ta_home_dialog, null);
        unbinder = ButterKnife.bind(this, view);
        if (Uid == 0){
            mi_share.setVisibility(View.GONE);
            title_share.setText("分享到");
        }
        return view;
    }

    @OnClick({R.id.ta_close_iv, R.id.ta_qq_share, R.id.ta_hmd_share, R.id.ta_weibo_share, R.id.ta_report_share, R.id.ta_weixi_friend_share, R.id.ta_qq_space_share, R.id.ta_copy_share, R.id.ta_weixi_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ta_hmd_share:
                // The blacklist and report rows both toast the server message only for status 200.
                // Both dismiss on every outcome, including a body that parses to null.
                new API().HomePageBlacklist(Uid, 1, new OkHttpCallback(){
                    @Override
                    public void onSuccess(String result) {
                        FansBean fansBean = JSONUtils.fromJsonObject(result, FansBean.class);
                        if (fansBean != null) {
                            if (fansBean.getStatus_code()==200){
                                ToastUtils.showShort(fansBean.getMessage());
                            }
                        }
                        dismiss();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        ToastUtils.showShort(errorMessage);
                        dismiss();
                    }
                });
                break;
            case R.id.ta_qq_share:

                // QQ and Qzone share the QQ install check, and WeChat and Moments share the WeChat
                // check. A missing app only shows a toast and leaves the sheet open.
                if (IfInstallApp.Install_QQ(getContext())) {
                    TaShareH5(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.showLong("请先安装QQ客户端");
                }

                break;
            case R.id.ta_qq_space_share:

                if (IfInstallApp.Install_QQ(getContext())) {
                    TaShareH5(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils.showLong("请先安装QQ客户端");
                }

                break;
            case R.id.ta_weixi_friend_share:

                if (IfInstallApp.Install_WEIIXIN(getContext())) {
                    TaShareH5(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils.showLong("请先安装微信客户端");
                }

                break;
            case R.id.ta_weixi_share:

                if (IfInstallApp.Install_WEIIXIN(getContext())) {
                    TaShareH5(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.showLong("请先安装微信客户端");
                }

                break;
            case R.id.ta_weibo_share:

                if (IfInstallApp.Install_SINA(getContext())) {
                    TaShareH5(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils.showLong("请先安装微博客户端");
                }

                break;
            case R.id.ta_report_share:
                new API().HomePageReport(Uid, new OkHttpCallback(){
                    @Override
                    public void onSuccess(String result) {
                        FansBean fansBean = JSONUtils.fromJsonObject(result, FansBean.class);
                        if (fansBean != null) {
                            if (fansBean.getStatus_code()==200){
                                ToastUtils.showShort(fansBean.getMessage());
                            }
                        }
                        dismiss();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        ToastUtils.showShort(errorMessage);
                        dismiss();
                    }
                });

                break;
            case R.id.ta_copy_share:
                ToastUtils.showShort("差接口");
                dismiss();
                break;
            case R.id.ta_close_iv:
                dismiss();
                break;
        }
    }

    /**
     * platform is whichever one was tapped and is passed straight through to ShareUtils.
     */
    private void TaShareH5(SHARE_MEDIA platform) {
        // Without a target user, share the current user's own page
        if (Uid == 0){
            // parseInt throws unless the value stored under YXTT_id is a decimal integer string,
            // so this fallback needs the logged-in user's id saved there.
            Uid = Integer.parseInt(PreferenceUtils.getInstance(getActivity()).getString("YXTT_id"));
        }
        new ShareApi().H5Share(Uid, new OkHttpCallback(){

            @Override
            public void onSuccess(String result) {
                // If fromJsonObject yields null, the share is skipped but the sheet still closes
                // below.
                ShareBean shareBean = JSONUtils.fromJsonObject(result, ShareBean.class);
                if (shareBean != null){
                    // A sheet closed before the answer has no activity left to share from.
                    if (shareBean.getStatus_code()==200 && isAdded()){
                        EventApiUtlis.share_success();
                        ShareBean.DataBean share = shareBean.getData();
                        // getContext is cast to Activity, which holds while the fragment is
                        // attached to an Activity host. The platform enum picks the target app.
                        ShareUtils.shareWeb((Activity) getContext(), share.getShare_url(),share.getShare_title(),share.getShare_content(),share.getShare_image(), platform);
                    }
                }
                dismiss();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // A failed share request closes the sheet silently, unlike the blacklist and
                // report calls, which toast the error.
                dismiss();
            }
        });

    }

    /**
     * ButterKnife bindings are released the first time the sheet closes. After that, the bound
     * view fields are cleared; a later call (an answer arriving after a close) finds nothing to
     * release.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
