/*
 * Robolectric tests of how the app reacts to push broadcasts, run against the in-process backend.
 * Each test starts from Backend.start's reset state. The push helper builds the broadcast the push
 * SDK would deliver and idles the main looper, so the receivers have run before the next
 * assertion. tearDown only closes the MainTabActivity that start() built and recorded in main.
 */
package com.melvilia.yxtt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.ui.video.VideoPlayActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PushTest {

    private ActivityController<MainTabActivity> main;

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    @Test
    public void openingAPushedVideoPlaysThatOneEvenWhenANewerPushCame() {
        // The title is read from the backend first, so the player screen can be matched by its
        // text.
        JSONObject video = Backend.call("/index/video_detail?video_id=2").getJSONObject("data");
        push("NOTIFICATION_RECEIVED", "{\"type\":\"video\",\"video_id\":2}");
        push("NOTIFICATION_RECEIVED", "{\"type\":\"video\",\"video_id\":3}");
        // Video 3 arrives after video 2, but the opened notification is for video 2, so the player
        // that starts must be for video 2.
        push("NOTIFICATION_OPENED", "{\"type\":\"video\",\"video_id\":2}");
        Backend.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());
        BaseEvent sticky = EventBus.getDefault().getStickyEvent(BaseEvent.class);
        assertEquals(10021, sticky.type);
        Activity player = Robolectric.buildActivity(VideoPlayActivity.class, started).setup().get();
        Backend.until(() -> Backend.texts(player.getWindow().getDecorView()).contains(video.getString("title")));
        // After the pushed video is opened, the stored pushed-video id reads "0".
        assertEquals("0", PreferenceUtils.getInstance(YXTTApplication.getContext()).getString("Push_VideoId"));
    }

    @Test
    public void receivedPushesMarkTheMessageTabAndTheFollowTabAndOnesWithoutExtrasNothing() {
        Activity main = start();
        // The follow tab's tag exists only after the home screen has loaded, so the test waits for
        // it.
        Backend.until(() -> main.findViewById(R.id.home_tag) != null);
        View messageTag = main.findViewById(R.id.main_tab_message_tag);
        View followTag = main.findViewById(R.id.home_tag);
        assertEquals(View.GONE, messageTag.getVisibility());
        assertEquals(View.GONE, followTag.getVisibility());
        // A push without extras must leave both tags hidden.
        push("NOTIFICATION_RECEIVED", null);
        assertEquals(View.GONE, followTag.getVisibility());

        // follow_publish_video marks only the follow tab and stores the pushed video id.
        push("NOTIFICATION_RECEIVED", "{\"type\":\"video\",\"video_id\":3,\"follow_publish_video\":1}");
        assertEquals(View.VISIBLE, followTag.getVisibility());
        assertEquals(View.GONE, messageTag.getVisibility());
        assertEquals("3", PreferenceUtils.getInstance(YXTTApplication.getContext()).getString("Push_VideoId"));

        push("NOTIFICATION_RECEIVED", "{\"type\":\"message\",\"have_new_message\":1}");
        assertEquals(View.VISIBLE, messageTag.getVisibility());
    }

    @Test
    public void aMessagePushReloadsTheOpenMessageCentre() {
        // The number is derived from the clock so that each run uses fresh accounts: a clock
        // ending in 0000123 gives 13930000246 here and 13930000247 for the second account.
        long mobile = 13930000000L + System.currentTimeMillis() % 10000000 * 2;
        Backend.signIn(String.valueOf(mobile));
        // The fan's token is read now, before the next sign-in replaces it in the stored login.
        String fanToken = PreferenceUtils.getInstance(YXTTApplication.getContext()).getString("Login_access_token");
        // The second sign-in is the account whose message centre the screens show.
        int me = Backend.signIn(String.valueOf(mobile + 1));
        Activity main = start();
        main.findViewById(R.id.main_tab_message).performClick();
        // The centre's first loads answer before the follow, so none of them can land after the reload.
        Backend.until(() -> main.findViewById(R.id.fans_number) != null && Backend.networkIdle());
        TextView fans = main.findViewById(R.id.fans_number);
        assertEquals(View.GONE, fans.getVisibility());

        // The fan follows this account directly through the backend, as another client would.
        Backend.call("/index/follow_user?type=1&follow_id=" + me + "&token=" + fanToken);
        // The push reports the new fan; the open message centre must reload and show a count of 1.
        // The message tab's tag stays hidden while the centre is open.
        push("NOTIFICATION_RECEIVED", "{\"type\":\"message\",\"today_fans_nums\":1,\"have_new_message\":1}");
        Backend.until(() -> fans.getVisibility() == View.VISIBLE);
        assertEquals("1", fans.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.main_tab_message_tag).getVisibility());
    }

    private Activity start() {
        main = Robolectric.buildActivity(MainTabActivity.class).setup();
        return main.get();
    }

    private static void push(String action, String extras) {
        Context context = RuntimeEnvironment.getApplication();
        // The action and extra keys are those of the push SDK's broadcasts. The category and
        // package limit delivery to this app's receivers, and the extras travel as one JSON string
        // that is null when there are none.
        Intent intent = new Intent("cn.jpush.android.intent." + action).addCategory(context.getPackageName())
                .setPackage(context.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "游戏头条")
                .putExtra("cn.jpush.android.ALERT", "你关注的人发布了新视频")
                .putExtra("cn.jpush.android.EXTRA", extras);
        context.sendBroadcast(intent);
        // Broadcasts are delivered on the main looper, so idling it runs the receivers before push
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
