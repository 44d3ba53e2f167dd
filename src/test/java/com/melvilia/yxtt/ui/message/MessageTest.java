/*
 * Robolectric tests for the message centre and the list screens it opens, run against the backend
 * started in setUp. setUp signs up a fan directly on the backend, then signs the app in as a new
 * user, "me", and publishes one video for me. Each test has the fan like, comment on or follow
 * with the fan's token, opens a screen from the message tab, and checks the rows shown and the
 * counts from /msg/center. Helpers follow a tapped row into the player to read which video played,
 * pull a list up to load more, and check whether Glide has finished loading a thumbnail.
 */
package com.melvilia.yxtt.ui.message;

import com.melvilia.yxtt.AppTestRunner;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.Request;
import com.melvilia.yxtt.Backend;
import com.melvilia.yxtt.MainTabActivity;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.YXTTApplication;
import com.melvilia.yxtt.common.entity.MsgLikeBean;
import com.melvilia.yxtt.common.entity.RecommendResult;
import com.melvilia.yxtt.common.http.HttpUrl;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.ui.adapter.FabulouAdapter;
import com.melvilia.yxtt.ui.video.VideoPlayActivity;
import com.melvilia.yxtt.ui.webview.WebViewActivity;
import com.dueeeke.videoplayer.player.VideoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class MessageTest {
    /**
     * A counter shared by all tests in the class, started from the clock so runs differ, e.g. a
     * clock ending in 12345678 gives first "13712345678", then "13712345679".
     */
    private static long next = System.currentTimeMillis() % 100000000L;

    /**
     * These fields are set again in setUp for each test: the app user's token and id, the fan's
     * token, nickname and id, and the id of the video published by me.
     */
    private String me;
    private int meId;
    private String fan;
    private String fanName;
    private int fanId;
    private int video;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        String fanMobile = mobile();
        JSONObject fanLogin = Backend.call("/user/one_touch_login?mobile=" + fanMobile).getJSONObject("data");
        fan = fanLogin.getString("access_token");
        fanId = fanLogin.getIntValue("id");
        // The fan's nickname is read back so tests can find the fan's row by its text.
        fanName = Backend.call("/home_page/index?other_id=" + fanId).getJSONObject("data").getString("nickname");
        meId = Backend.signIn(mobile());
        // Read after signIn, since this is the token that sign-in stored.
        me = PreferenceUtils.getInstance(YXTTApplication.getContext()).getString("Login_access_token");
        // me publishes a video titled "clip", and the fan likes and comments on it in the tests.
        video = Backend.publish(me, "clip");
    }

    @Test
    public void messageCentreShowsTheCountsOfWhatReachedTheUser() {
        Backend.call("/index/video_like?video_id=" + video + "&type=1&token=" + fan);
        Backend.call("/index/comment?video_id=" + video + "&content=nice&token=" + fan);
        Backend.call("/index/follow_user?follow_id=" + meId + "&type=1&token=" + fan);
        Activity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.main_tab_message).performClick();
        // The counts appear only once the message tab has loaded the centre, so the test waits for
        // the like count to be shown.
        Backend.until(() -> main.findViewById(R.id.zan_number) != null && main.findViewById(R.id.zan_number).isShown());

        JSONObject counts = Backend.call("/msg/center?token=" + me).getJSONObject("data");
        assertEquals(1, counts.getIntValue("like_nums"));
        // text() returns "" for a hidden view, so each "1" also proves its count is visible.
        assertEquals("1", text(main, R.id.zan_number));
        assertEquals("1", text(main, R.id.comment_number));
        assertEquals("1", text(main, R.id.fans_number));
        // System and official values come from the backend's seed, so they are compared with its
        // answer, not with fixed strings.
        assertEquals(counts.getString("system_nums"), text(main, R.id.system_time_number));
        assertEquals(counts.getJSONObject("official_message").getString("content"), text(main, R.id.official_comment));
    }

    @Test
    public void likesReceivedListTheFanAndOpenTheLikedVideo() {
        Backend.call("/index/video_like?video_id=" + video + "&type=1&token=" + fan);
        Activity likes = openFromCentre(R.id.zan_iv, FabulousActivity.class);
        RecyclerView list = likes.findViewById(R.id.fabulous_recycler_view);
        Backend.until(() -> Backend.texts(list).contains(fanName));
        // Opening the likes list must reset like_nums on the backend to 0.
        assertEquals(0, Backend.call("/msg/center?token=" + me).getJSONObject("data").getIntValue("like_nums"));

        // Taps the first row through Backend.tapAfterGuard; playedVideo then checks the player
        // started on the liked video.
        Backend.tapAfterGuard(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(video, playedVideo(likes));
    }

    @Test
    public void likesOfADeletedVideoDropItsCoverOnRefresh() {
        Backend.call("/index/video_like?video_id=" + video + "&type=1&token=" + fan);
        Activity likes = openFromCentre(R.id.zan_iv, FabulousActivity.class);
        RecyclerView list = likes.findViewById(R.id.fabulous_recycler_view);
        // Waits until the thumbnail's Glide request has completed, so the drawable recorded below
        // is the loaded cover.
        Backend.until(() -> Backend.texts(list).contains(fanName) && thumbLoaded(list));
        Drawable cover = thumb(list).getDrawable();

        // Deleting the video before the refresh makes the reloaded row come back with no
        // video_info.
        Backend.call("/video/delete_video?video_id=" + video + "&token=" + me);
        ((SmartRefreshLayout) likes.findViewById(R.id.fabulous__srl)).autoRefresh();
        Backend.until(() -> {
            List<MsgLikeBean.DataBean> rows = ((FabulouAdapter) list.getAdapter()).getData();
            // The row must be reloaded without video_info and its new thumbnail request done
            // before the drawables are compared.
            return !rows.isEmpty() && rows.get(0).getVideo_info() == null && thumbLoaded(list);
        });
        assertNotSame(cover, thumb(list).getDrawable());
    }

    @Test
    public void commentsReceivedListTheCommentAndOpenItsVideo() {
        // %20 in the query becomes a space, so the list should show "great clip".
        Backend.call("/index/comment?video_id=" + video + "&content=great%20clip&token=" + fan);
        Activity comments = openFromCentre(R.id.comment_iv, WholeCommentActivity.class);
        RecyclerView list = comments.findViewById(R.id.comment_recycler_view);
        Backend.until(() -> Backend.texts(list).contains("great clip"));
        // Opening the comments list must reset comment_nums to 0.
        assertEquals(0, Backend.call("/msg/center?token=" + me).getJSONObject("data").getIntValue("comment_nums"));

        Backend.tapAfterGuard(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(video, playedVideo(comments));
    }

    @Test
    public void newFanCanBeFollowedBack() {
        Backend.call("/index/follow_user?follow_id=" + meId + "&type=1&token=" + fan);
        Activity fans = openFromCentre(R.id.fans_iv, FansActivity.class);
        RecyclerView list = fans.findViewById(R.id.fans_recycler_view);
        Backend.until(() -> Backend.texts(list).contains(fanName));

        Backend.tapAfterGuard(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fans_item_attention));
        // is_follow is read with me's token, so it is 1 only once me follows the fan.
        Backend.until(() -> Backend.call("/home_page/index?other_id=" + fanId + "&token=" + me).getJSONObject("data").getIntValue("is_follow") == 1);
        // The row then switches to its followed state, shown by the fans_item_concerned view.
        Backend.until(() -> list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fans_item_concerned).isShown());
    }

    @Test
    public void systemMessagesAreListedAndThenRead() {
        // The latest system message is read before the screen opens, so its content can be found
        // on the screen.
        JSONObject latest = Backend.call("/msg/center?token=" + me).getJSONObject("data").getJSONObject("system_message");
        Activity system = openFromCentre(R.id.system_bt, SystemActivity.class);
        Backend.until(() -> Backend.texts(system.getWindow().getDecorView()).contains(latest.getString("content")));
        assertEquals(0, Backend.call("/msg/center?token=" + me).getJSONObject("data").getIntValue("system_nums"));
    }

    @Test
    public void officialMessageLinkOpensItsPage() {
        Activity official = openFromCentre(R.id.official_bt, OfficialActivity.class);
        RecyclerView list = official.findViewById(R.id.official_rv);
        // Waits for rows and for a bound official_comment2 view, which the click below needs.
        Backend.until(() -> list.getAdapter().getItemCount() > 0 && list.findViewById(R.id.official_comment2) != null);
        JSONObject linked = null;
        // Keeps the last row whose content_type is 3, since the loop has no break.
        for (Object row : Backend.call("/msg/official?page=1&token=" + me).getJSONArray("data")) {
            if (((JSONObject) row).getIntValue("content_type") == 3) {
                linked = (JSONObject) row;
            }
        }
        assertTrue(Backend.texts(list).contains(linked.getString("title")));
        assertEquals(0, Backend.call("/msg/center?token=" + me).getJSONObject("data").getIntValue("official_nums"));

        // list.findViewById returns the first official_comment2 in the tree, and its click should
        // open the web page for that message.
        list.findViewById(R.id.official_comment2).performClick();
        Intent page = shadowOf(official).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(linked.getString("message_url"), page.getStringExtra("url"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void officialMessagesLoadAgainThePageThatFailedAndEndARefreshTheServerRefuses() {
        // The seeded messages four times over, so that the official ones fill more than a page of 10.
        List<Object> messages = (List<Object>) Backend.store("messages");
        // The copy is taken under the store's lock, and each of the three passes appends it again,
        // so the official messages number four times the seed.
        List<Object> seeded;
        synchronized (Backend.store()) {
            seeded = new ArrayList<>(messages);
            for (int i = 0; i < 3; i++) {
                messages.addAll(seeded);
            }
        }
        // The total is read after the copies are added, so it is the number the list must reach
        // once all pages load.
        int all = Backend.call("/msg/center?token=" + me).getJSONObject("data").getIntValue("official_nums");
        try {
            Activity screen = openFromCentre(R.id.official_bt, OfficialActivity.class);
            RecyclerView list = screen.findViewById(R.id.official_rv);
            // The first page holds ten rows, so the copies make the list long enough to load more.
            Backend.until(() -> list.getAdapter().getItemCount() == 10);
            String host = HttpUrl.HOST;
            // Port 1 on the loopback address points the next request at a port that is expected to
            // refuse it, so the load-more request fails and shows the network-failure toast.
            HttpUrl.HOST = "http://127.0.0.1:1";
            try {
                loadMore(list);
                Backend.until(() -> "网络连接失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
            } finally {
                // HOST is restored even if the wait fails, so later requests reach the backend
                // again.
                HttpUrl.HOST = host;
            }
            // The second load-more must fetch the page that failed, so the list grows to the full
            // total.
            loadMore(list);
            Backend.until(() -> list.getAdapter().getItemCount() == all);

            // Logging out on the backend makes the next refresh get the expired-login answer.
            Backend.call("/auth/logout?token=" + me);
            SmartRefreshLayout refresh = screen.findViewById(R.id.official_refreshLayout);
            refresh.autoRefresh();
            Backend.until(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
            // Backend.find is expected to find no "正在刷新..." header, showing that the refused
            // refresh was ended.
            assertNull(Backend.find(refresh, "正在刷新..."));
        } finally {
            synchronized (Backend.store()) {
                // Removes the appended copies, leaving the store's list as it was seeded for later
                // tests.
                messages.subList(seeded.size(), messages.size()).clear();
            }
        }
    }

    private Activity openFromCentre(int entry, Class<? extends Activity> screen) {
        // Each call builds a new main screen, so every screen is opened from a freshly loaded
        // centre.
        Activity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.main_tab_message).performClick();
        // The entry views may not exist right after the tab click, so the wait lasts until the
        // wanted one is found.
        Backend.until(() -> main.findViewById(entry) != null);
        main.findViewById(entry).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Builds the started screen from its own intent, so it receives the extras the centre
        // passed.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static int playedVideo(Activity from) {
        // The row tap may start the player later, so the helper waits for a started activity
        // before taking it.
        Backend.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent play = shadowOf(from).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player's list arrives as data1 of a sticky BaseEvent, which is read before the
        // player is built.
        List<RecommendResult.DataBeanX.DataBean> list = (List<RecommendResult.DataBeanX.DataBean>)
                EventBus.getDefault().getStickyEvent(BaseEvent.class).data1;
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, play).setup();
        Activity player = controller.get();
        Backend.until(() -> {
            VideoView video = player.findViewById(R.id.video_view);
            return video != null && video.isPlaying();
        });
        // Removing the sticky event keeps it from reaching a player built by a later test.
        EventBus.getDefault().removeStickyEvent(BaseEvent.class);
        controller.pause().stop().destroy();
        // Returns the id of the first video in the list handed to the player.
        return list.get(0).getId();
    }

    /** Scrolls the list to its end and pulls it up past the footer, as a user loads more. */
    private static void loadMore(RecyclerView list) {
        // One scrollBy can stop short of the end while rows are laid out, so it repeats until the
        // list cannot scroll down any more.
        Backend.until(() -> {
            list.scrollBy(0, 10000);
            return !list.canScrollVertically(1);
        });
        // The pull is made on the list's parent, since that is the view that handles the pull-up.
        Backend.pullUp((View) list.getParent());
    }

    private static ImageView thumb(RecyclerView likes) {
        RecyclerView.ViewHolder row = likes.findViewHolderForAdapterPosition(0);
        // Returns null when the first row has no view holder, for example before the list is laid
        // out.
        return row == null ? null : row.itemView.findViewById(R.id.fabulous_item_h);
    }

    /** Whether the first row's thumbnail shows what Glide was last asked to load into it. */
    private static boolean thumbLoaded(RecyclerView likes) {
        ImageView thumb = thumb(likes);
        // Glide keeps the view's request as a tag under glide_custom_view_target_tag; the
        // instanceof check also covers a missing tag.
        return thumb != null && thumb.getTag(R.id.glide_custom_view_target_tag) instanceof Request
                && ((Request) thumb.getTag(R.id.glide_custom_view_target_tag)).isComplete();
    }

    private static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Hidden views give "", so a hidden count never equals a shown one.
        return view.isShown() ? ((TextView) view).getText().toString() : "";
    }

    private static String mobile() {
        // The 137 prefix keeps these numbers apart from the 139 ones drawn in the other tests, and
        // the modulo keeps them to eight digits after it.
        return "137" + String.format("%08d", next++ % 100000000L);
    }
}
