/*
 * Handles JPush broadcasts by action. Registration and custom-message broadcasts are only logged.
 * A received notification parses its JSON extras into a PushBean, stores the video id in
 * preferences and posts EventBus events for new messages, followed uploads and message changes. An
 * opened notification fetches that video's details and starts the player with it. The only field
 * kept between broadcasts is the cached NotificationManager.
 */
package com.melvilia.yxtt.common.utils.eventbus;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dueeeke.videoplayer.util.PlayerUtils;
import com.melvilia.yxtt.YXTTApplication;
import com.melvilia.yxtt.common.entity.PushBean;
import com.melvilia.yxtt.common.entity.RecommendResult;
import com.melvilia.yxtt.common.entity.VideoDetatlBean;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.ui.API.CommentApi;
import com.melvilia.yxtt.ui.video.VideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PushReceiver extends BroadcastReceiver {

    private static final String TAG = "MyReceiver";
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The notification service is looked up on the first broadcast and reused by this receiver
        // instance afterwards.
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();

        // Each action constant is compared with equals on the literal, so a null action matches no
        // branch and the broadcast is ignored.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Log.d(TAG, "JPush 用户注册成功");
            bundle.getString("cn.jpush.android.REGISTRATION_ID");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的自定义消息");

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的通知");
            receivingNotification(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");
            openNotification(context, bundle);

        }
    }

    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        Log.d(TAG, " title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        Log.d(TAG, "message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        PushBean bean = JSONUtils.fromJsonObject(extras, PushBean.class);
        // When parsing yields null, handling stops before any preference write or event post.
        if (bean == null) {
            return;
        }
        int have_new_message = bean.getHave_new_message();
        int today_fans_nums = bean.getToday_fans_nums();
        int follow_publish_video = bean.getFollow_publish_video();
        int video_id = bean.getVideo_id();
        // The id is stored as a decimal string, e.g. 42 is saved as "42".
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString(SPConstants.PUSH_VIDEOID,video_id + "");
        bean.getType();
        // Each check stands alone, so one push can post up to three events: new messages 1 with
        // followed video 1 posts all three, while fans 2 alone posts only NEW_MESSAGES.
        if (have_new_message > 0 || today_fans_nums > 0){
            EventBus.getDefault().post(new BaseEvent(EventConstants.NEW_MESSAGES));
        }
        if (follow_publish_video > 0){
            EventBus.getDefault().post(new BaseEvent(EventConstants.FOLLOWED_VIDEO_PUBLISHED,true));
        }
        if (have_new_message > 0 || follow_publish_video > 0){
            EventBus.getDefault().post(new BaseEvent(EventConstants.MESSAGES_CHANGED,true));
        }
        Log.d(TAG, "extras : " + extras);
    }

    private void openNotification(Context context, Bundle bundle) {
        PushBean bean = JSONUtils.fromJsonObject(bundle.getString("cn.jpush.android.EXTRA"), PushBean.class);
        // A null bean maps to id 0, which fails the positive check below, so no detail request is
        // made.
        int push_videoId = bean == null ? 0 : bean.getVideo_id();
        if (push_videoId > 0){
            // The details request is asynchronous; the player opens only from the success
            // callback, and only after the response parses.
            new CommentApi().VideoDetailApi(push_videoId, new OkHttpCallback() {
                @Override
                public void onSuccess(String response) {
                    VideoDetatlBean detailBean = JSONUtils.fromJsonObject(response, VideoDetatlBean.class);
                    if (detailBean != null){
                        RecommendResult.DataBeanX.DataBean dataBean = detailBean.getData();
                        List<RecommendResult.DataBeanX.DataBean> mList = new ArrayList<>();
                        mList.add(dataBean);
                        // The stored push id is reset to "0" once the pushed video's details have
                        // arrived.
                        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString(SPConstants.PUSH_VIDEOID,"0");
                        // The one-item list is posted sticky so the player activity started next
                        // still receives it after it registers with EventBus.
                        EventBus.getDefault().postSticky(new BaseEvent(EventConstants.PLAY_VIDEO_LIST,mList,0,0,0,0));
                        Intent intent = new Intent(PlayerUtils.getApplication(), VideoPlayActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from
                        // the application context rather than from an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PlayerUtils.getApplication().startActivity(intent);
                    }
                }

                @Override
                public void onFailure(String errorCode, String msg) {
                    // On failure the message is only shown as a short toast and no activity opens.
                    ToastUtils.showShort(msg);
                }
            });
        }
    }
}
