/*
 * Runs the push settings screen: one master switch gates three per-category switches (comment,
 * like, follow), all seeded in initView from stored "0"/"1" strings. Each user toggle sends the
 * new value through LoginApi and writes it back to preferences only when the response parses and
 * its status_code is 200. Turning the master switch off sends nothing at first; it opens a
 * NoticeDialog, and a PUSH_OFF_ANSWERED event, received on the main thread, then settles the
 * switch, the list's visibility and the value sent. The activity registers with EventBus in
 * getLayoutId and unregisters in onDestroy, so events reach it only between those calls.
 */
package com.melvilia.yxtt.ui.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.YXTTApplication;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.entity.JPushBean;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.NetworkUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.ui.API.LoginApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushActivity extends BaseCompatActivity {

    @BindView(R.id.set_push_switch)
    SwitchCompat setPushSwitch;
    @BindView(R.id.set_comment_switch)
    SwitchCompat setCommentSwitch;
    @BindView(R.id.set_fabulous_switch)
    SwitchCompat setFabulousSwitch;
    @BindView(R.id.set_follow_switch)
    SwitchCompat setFollowSwitch;
    @BindView(R.id.set_notice_list)
    LinearLayout setNoticeList;

    /**
     * Last state reported by the master switch listener, false until it first fires;
     * onMessageEvent reads it to tell whether the answer refers to a switch just turned off or to
     * one that is on.
     */
    private Boolean PushisChecked =false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        switch (event.type) {
            case EventConstants.PUSH_OFF_ANSWERED:

                boolean flag = (boolean) event.data1;
                // With PushisChecked false (as after switching off), flag true keeps the switch
                // off, hides the list and sends 0, while flag false turns it back on, shows the
                // list and sends 1. With PushisChecked true, flag false turns it off and hides the
                // list, and flag true leaves the list as it is. Calling setChecked with a
                // different state also fires the master listener, which updates PushisChecked and
                // may itself call SetNotice.
                if (PushisChecked){
                    if (flag){
                        setPushSwitch.setChecked(true);
                    }else{
                        setPushSwitch.setChecked(false);
                        setNoticeList.setVisibility(View.GONE);
                    }
                }else {
                    if (flag){
                        setPushSwitch.setChecked(false);
                        setNoticeList.setVisibility(View.GONE);
                    }else{
                        setPushSwitch.setChecked(true);
                        setNoticeList.setVisibility(View.VISIBLE);
                    }
                }

                // The value sent follows the list's visibility rather than the switch, so a hidden
                // list sends 0 and a visible one sends 1.
                if (setNoticeList.getVisibility() ==View.VISIBLE){
                    SetNotice(1);
                }else {
                    SetNotice(0);
                }

             break;
        }
    }
    @Override
    public int getLayoutId() {
        // The isRegistered guard keeps repeat calls from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.push_activity;
    }
    @Override
    public void initView() {
        BarUtils.setStatusBarAlpha(getActivity(), 0);

        // Each key holds "1" for on; any other string leaves its switch off.
        String receive_notice = PreferenceUtils.getInstance(getActivity()).getString("receive_notice");
        String comment_notice = PreferenceUtils.getInstance(getActivity()).getString("comment_notice");
        String like_notice = PreferenceUtils.getInstance(getActivity()).getString("like_notice");
        String follow_notice = PreferenceUtils.getInstance(getActivity()).getString("follow_notice");

        if (comment_notice.equals("1")){
            setCommentSwitch.setChecked(true);
        }else{
            setCommentSwitch.setChecked(false);
        }
        if (like_notice.equals("1")){
            setFabulousSwitch.setChecked(true);
        }else{
            setFabulousSwitch.setChecked(false);
        }
        if (follow_notice.equals("1")){
            setFollowSwitch.setChecked(true);
        }else{
            setFollowSwitch.setChecked(false);
        }
        // Only the master key hides the category list; when it is "1" the list keeps its layout
        // visibility.
        if (receive_notice.equals("1")){
            setPushSwitch.setChecked(true);
        }else {
            setPushSwitch.setChecked(false);
            setNoticeList.setVisibility(View.GONE);
        }

        // Offline, all four switches stop accepting taps and a long toast asks the user to check
        // the connection; online, nothing changes.
        if (NetworkUtils.isNetConnected(YXTTApplication.getContext())){
        }else {
            setPushSwitch.setClickable(false);
            setCommentSwitch.setClickable(false);
            setFabulousSwitch.setClickable(false);
            setFollowSwitch.setClickable(false);
            ToastUtils.showLong("请检查网络是否链接");
        }
    }
    @Override
    public void initListener() {
        // Switching on shows the category list and sends 1 at once. Switching off sends nothing
        // here; it shows a NoticeDialog tagged "1", and the outcome is applied in onMessageEvent.
        setPushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PushisChecked = isChecked;
                if (isChecked) {
                    setNoticeList.setVisibility(View.VISIBLE);
                    SetNotice(1);
                }else{
                    NoticeDialog dialog = new NoticeDialog();
                    dialog.show(getSupportFragmentManager(),"1");

                }
            }
        });
        // Each category switch sends its own value, 1 for checked and 0 for unchecked; here the
        // category switches do not depend on each other or on the master switch.
        setCommentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if (isChecked){
                        SetCommentNotice(1);
                  }else {
                      SetCommentNotice(0);
                  }
            }
        });
        // The fabulous switch sends and stores like_notice, the key initView reads for it.
        setFabulousSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){
                    SetLikeNotice(1);
                }else {
                    SetLikeNotice(0);
                }
            }
        });
        setFollowSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){
                    SetFollowNotice(1);
                }else {
                    SetFollowNotice(0);
                }
            }
        });

    }

    /**
     * Sends the like setting and stores it under like_notice only on success: the response must
     * pass isResponseOK, parse into a JPushBean and carry status_code 200. A failed check or a
     * null parse shows the server message as a short toast, a non-200 code is dropped silently,
     * and transport failures are ignored. The follow, comment and global setters below follow the
     * same pattern.
     */
    private void SetLikeNotice(int notice){//点赞/被点赞
         new LoginApi().NoticeLike(notice, new OkHttpCallback() {
             @Override
             public void onSuccess(String response) {
                 if (JSONUtils.isResponseOK(response)){
                     JPushBean jPushBean = JSONUtils.fromJsonObject(response,JPushBean.class);
                     if (jPushBean!=null){
                          int code = jPushBean.getStatus_code();
                          if (code == 200){
                              // For example, notice 0 with status 200 stores "0", so the next
                              // initView shows this switch off.
                              PreferenceUtils.getInstance(getActivity()).setString("like_notice",String.valueOf(notice));
                          }
                     }else{
                         ToastUtils.showShort(JSONUtils.getMessage(response));
                     }

                 }else{
                     ToastUtils.showShort(JSONUtils.getMessage(response));
                 }
             }

             @Override
             public void onFailure(String code, String message) {

             }
         });
    }
    private void SetFollowNotice(int notice){//关注/被关注
       new LoginApi().NoticeFollow(notice, new OkHttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (JSONUtils.isResponseOK(response)){
                    JPushBean jPushBean = JSONUtils.fromJsonObject(response,JPushBean.class);
                    if (jPushBean!=null){
                        int code = jPushBean.getStatus_code();
                        if (code == 200){
                            PreferenceUtils.getInstance(getActivity()).setString("follow_notice",String.valueOf(notice));
                        }
                    }else{
                        ToastUtils.showShort(JSONUtils.getMessage(response));
                    }

                }else{
                    ToastUtils.showShort(JSONUtils.getMessage(response));
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // Unlike the other three setters, a transport failure here shows its message.
                ToastUtils.showShort(message);
            }
        });
    }
    private void SetCommentNotice(int notice){//评论/回复/被回复
        new LoginApi().NoticeComment(notice, new OkHttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (JSONUtils.isResponseOK(response)){
                    JPushBean jPushBean = JSONUtils.fromJsonObject(response,JPushBean.class);
                    if (jPushBean!=null){
                        int code = jPushBean.getStatus_code();
                        if (code == 200){
                            PreferenceUtils.getInstance(getActivity()).setString("comment_notice",String.valueOf(notice));
                        }
                    }else{
                        ToastUtils.showShort(JSONUtils.getMessage(response));
                    }

                }else{
                    ToastUtils.showShort(JSONUtils.getMessage(response));
                }
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }
    /**
     * Stores under receive_notice, the key initView uses for both the master switch and the list's
     * visibility.
     */
    private void SetNotice(int Notice){ //全局推送设置

         new LoginApi().NoticeSetting(Notice, new OkHttpCallback() {
             @Override
             public void onSuccess(String response) {

                 if (JSONUtils.isResponseOK(response)){
                     JPushBean jPushBean = JSONUtils.fromJsonObject(response,JPushBean.class);
                     if (jPushBean!=null){
                         int code = jPushBean.getStatus_code();
                          if (code == 200){
                             PreferenceUtils.getInstance(getActivity()).setString("receive_notice",String.valueOf(Notice));

                          }
                     }else{
                         ToastUtils.showShort(JSONUtils.getMessage(response));
                     }

                 }else{
                     ToastUtils.showShort(JSONUtils.getMessage(response));
                 }
             }

             @Override
             public void onFailure(String code, String message) {

             }
         });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in getLayoutId so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PushActivity.class));
    }
    @Override
    public String title() {
        return "推送设置";
    }
}
