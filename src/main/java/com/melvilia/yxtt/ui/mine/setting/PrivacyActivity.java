/*
 * Privacy settings screen with a switch for the download-video setting and rows leading to the
 * like-list audience and blacklist screens. Each onStart loads the current settings from the
 * server, caches both values in PreferenceUtils as strings, sets the switch and writes the
 * like-list audience label. Toggling the switch sends the new value to the server and updates the
 * cached preference only when the server accepts it. see_like_list carries the loaded audience
 * code to WhoSeeMeActivity.
 */
package com.melvilia.yxtt.ui.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.YXTTApplication;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.entity.PrivacyBean;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.ui.API.API;

public class PrivacyActivity extends BaseCompatActivity {
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.privacy_switch)
    SwitchCompat privacySwitch;
    @BindView(R.id.privacy_like_list_tv)
    TextView privacy_like_list_tv;
    @BindView(R.id.privacy_like_list)
    RelativeLayout privacyLikeList;

    @BindView(R.id.privacy_hmd_list)
    RelativeLayout privacyHmdList;
    private int see_like_list;

    @Override
    public int getLayoutId() {
        return R.layout.privacy_activity;
    }

    /**
     * Loading happens in onStart instead, so the values refresh each time the screen becomes
     * visible, such as after returning from WhoSeeMeActivity.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        // The listener fires on any change of checked state, including the setChecked calls in
        // onStart, so a loaded value that differs from the current switch position is also sent
        // back to the server.
        privacySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the fifth argument carries the choice, "1" or "0"; every other setting is
                // sent empty.
                String downloadVideo = isChecked ? "1" : "0";
                new API().MeSetting("", "", "", "", downloadVideo, "", "", "", new OkHttpCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (JSONUtils.isResponseOK(json)) {
                            // The cache under YXTT_download_video is written only after the server
                            // accepts; on an error reply the switch keeps its new position while
                            // the cache keeps the old value.
                            PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_download_video", downloadVideo);
                        } else {
                            ToastUtils.showShort(JSONUtils.getMessage(json));
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        new API().MePrivacySetting(new OkHttpCallback() {
            @Override
            public void onSuccess(String data) {
                PrivacyBean bean = JSONUtils.fromJsonObject(data,
                        PrivacyBean.class);
                if (bean != null) {
                    PrivacyBean.DataBean dataBean = bean.getData();
                    // A download_video of 0 unchecks the switch, and any other number checks it.
                    int downloadVideo = dataBean.getDownload_video();
                    // Stored as text, so 1 becomes "1", the same form the switch listener writes.
                    PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_download_video", downloadVideo + "");
                    if (downloadVideo == 0) {
                        privacySwitch.setChecked(false);
                    } else {
                        privacySwitch.setChecked(true);
                    }
                    see_like_list = dataBean.getSee_like_list();
                    PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("YXTT_see_like_list", see_like_list + "");
                    if (see_like_list == 1) {
                        privacy_like_list_tv.setText("所有人");
                    } else {
                        if (see_like_list == 2) {
                            privacy_like_list_tv.setText("我的关注");
                        } else {
                            privacy_like_list_tv.setText("仅自已");
                        }
                    }

                }
            }

            @Override
            public void onFailure(String code, String info) {
                // On failure the switch and label keep whatever they showed before.
                ToastUtils.showShort(info);

            }
        });
    }

    @Override
    public String title() {
        return "隐私设置";
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PrivacyActivity.class));
    }

    @OnClick({R.id.privacy_like_list, R.id.privacy_hmd_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.privacy_like_list:
                // Passes the current audience code, which is still 0 if the settings load has not
                // answered yet.
                WhoSeeMeActivity.launch(this, see_like_list);
                break;
            case R.id.privacy_hmd_list:
                BlacklistActivity.launch(this);
                break;
        }
    }

}
