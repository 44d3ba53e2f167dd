/*
 * Checks the mine tab and the fans list against the in-process backend, using ProfileTest's
 * helpers for new accounts, tokens and view queries. The first test likes a video through the
 * backend, then verifies the profile texts, the likes list, the intent sent by the fans entry and
 * the app's reaction once the session has been ended on the server. The second has another user
 * follow the signed-in one, then follows back and unfollows through the list rows. It checks both
 * the row buttons and the backend's follow state.
 */
package com.melvilia.yxtt.ui.home;

import com.melvilia.yxtt.AppTestRunner;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.melvilia.yxtt.Backend;
import com.melvilia.yxtt.MainTabActivity;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.ui.FansAndConcern.MeFansConcernsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class FansConcernsTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void mineTabShowsMyProfileAndMyLikes() {
        int me = Backend.signIn(ProfileTest.mobile());
        // The like is placed through the backend before the activity starts, so the likes list
        // must show exactly one row.
        Backend.call("/index/video_like?type=1&video_id=" + ProfileTest.firstVideo() + "&token=" + ProfileTest.token());
        Activity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        // The profile texts are built from the returned id; for example, id 42 gives "游条号：42" and
        // "用户42".
        Backend.until(() -> ProfileTest.shows(main, "游条号：" + me));
        assertTrue(ProfileTest.shows(main, "用户" + me));
        assertTrue(ProfileTest.shows(main, "你还没有签名"));
        Backend.until(() -> ProfileTest.rows(main, R.id.like_recycler_view) == 1);

        main.findViewById(R.id.mine_fragment_fans_LL).performClick();
        Intent fans = shadowOf(main).getNextStartedActivity();
        assertEquals(MeFansConcernsActivity.class.getName(), fans.getComponent().getClassName());
        // 2 is the type value the fans entry sends, and the second test opens the list with the
        // same value.
        assertEquals(2, fans.getIntExtra("me_fans_concerns_type", 0));

        // After the backend logout, returning to the mine tab must clear the stored token and id
        // and show the expired-login toast.
        main.findViewById(R.id.main_tab_home).performClick();
        Backend.call("/auth/logout?token=" + ProfileTest.token());
        main.findViewById(R.id.main_tab_mine).performClick();
        Backend.until(() -> ProfileTest.token().isEmpty());
        assertEquals("", PreferenceUtils.getInstance(main).getString("YXTT_id"));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followBackAFanThenUnfollowAfterConfirming() {
        int me = Backend.signIn(ProfileTest.mobile());
        JSONObject fan = ProfileTest.user();
        int fanId = fan.getIntValue("id");
        // The fan follows me with the fan's own token, so the fan appears in my fans list.
        Backend.call("/index/follow_user?type=1&follow_id=" + me + "&token=" + fan.getString("access_token"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeFansConcernsActivity.class).putExtra("me_fans_concerns_type", 2);
        Activity activity = Robolectric.buildActivity(MeFansConcernsActivity.class, intent).setup().get();
        Backend.until(() -> ProfileTest.shows(activity, "用户" + fanId));
        RecyclerView list = activity.findViewById(R.id.mi_fans_list_rv);
        // getChildAt(0) is the first attached row, which holds the fan, because this new account
        // has only that one follower.
        list.getChildAt(0).findViewById(R.id.fans_item_attention).performClick();
        Backend.until(() -> ProfileTest.shows(activity, "互相关注"));
        assertTrue(ProfileTest.follows(me, fanId));

        // Runs the queued main-thread tasks so the row's state after the follow is applied before
        // its other button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.fans_item_concerned).performClick();
        // The confirmation dialog's button is found by its text.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消关注");
        Backend.until(() -> !ProfileTest.follows(me, fanId));
        // The follow button must become visible again once the backend no longer records the
        // follow.
        Backend.until(() -> list.getChildAt(0).findViewById(R.id.fans_item_attention).getVisibility() == View.VISIBLE);
        assertFalse(ProfileTest.shows(activity, "互相关注"));
    }

    /**
     * Unlike FindTest's helper, this compares untrimmed text, does not wait, and clicks every
     * matching TextView in the tree, not just the first.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
