/*
 * Robolectric tests of VideoPlayActivity, a vertically paged player over a list of videos. open()
 * works the way the app does: it posts a sticky BaseEvent of type PLAY_VIDEO_LIST carrying the
 * videos, builds the activity, and waits until the current page has data. holder() and current()
 * then find the page on screen by matching each pager child's ViewHolder tag to the current item.
 * Effects of taps, such as play counts, likes, follows and paging, are checked against the server
 * through video(), list() and Backend.call. tearDown drains the main looper, shuts the activity
 * down and removes sticky events, so one test's list cannot reach the next test's activity.
 */
package com.melvilia.yxtt.ui.video;

import com.melvilia.yxtt.AppTestRunner;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvilia.yxtt.Backend;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.YXTTApplication;
import com.melvilia.yxtt.common.entity.RecommendResult;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.video.VerticalViewPager;
import com.melvilia.yxtt.common.utils.video.VideoPlayAdapter;
import com.melvilia.yxtt.common.utils.video.VideoPlayTockContorller;
import com.melvilia.yxtt.ui.find.FindDetailsActivity;
import com.melvilia.yxtt.ui.home.TaHomenActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class VideoPlayTest {

    /**
     * Supplies unique suffixes for video titles and phone numbers within one JVM.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();
    /**
     * Set only by open(); tearDown uses it to shut the activity down and skips that step when it
     * is null.
     */
    private ActivityController<VideoPlayActivity> controller;
    private VideoPlayActivity activity;
    private VerticalViewPager pager;

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Runs main-thread work that was posted with a delay during the test before the
            // activity is paused and destroyed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            controller.pause().stop().destroy();
        }
        // Without this, the sticky list posted by open() would be delivered to the next test's
        // activity.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void aUsersWorksPlayFullScreenCountPlaysAndPageOnNearTheEnd() {
        int author = signIn();
        // Publishes 21 works, one more than two pages of 10, so a third page holding a single item
        // exists.
        upload(21);
        List<RecommendResult.DataBeanX.DataBean> page1 = list("/home_page/work_list?page=1&size=10&other_id=" + author);
        int first = page1.get(0).getId();

        open(new BaseEvent(EventConstants.PLAY_VIDEO_LIST, page1, 1, 2, 0, author));
        assertEquals(page1.get(0).getTitle(), current().getTitleTv().getText().toString());
        // The first work's play count leaving "0" shows that opening the player counted a play on
        // the server.
        Backend.until(() -> !"0".equals(video(first).getString("play_count")));
        // The activity loads the second page of 10 by itself, so 10 + 10 = 20 items.
        Backend.until(() -> pager.getAdapter().getCount() == 20);

        // Index 16 is near the end of 20 items, which triggers the third page: 20 + 1 = 21.
        pager.setCurrentItem(16);
        Backend.until(() -> pager.getAdapter().getCount() == 21);
        // Item 16 is the seventh work of page 2: page 2 holds indexes 10 to 19, and 16 - 10 = 6.
        RecommendResult.DataBeanX.DataBean shown = list("/home_page/work_list?page=2&size=10&other_id=" + author).get(6);
        Backend.until(() -> current() != null && current().getData().getId() == shown.getId());
        assertEquals(shown.getTitle(), current().getTitleTv().getText().toString());
        assertTrue(holder().mVideoView.isPlaying());

        // Goes back to the top, then pull-refreshes; after the refresh, the work published just
        // now must be the current page and playing.
        pager.setCurrentItem(0, false);
        String title = "play" + SEQ.incrementAndGet();
        int fresh = Backend.publish(token(), title);
        ((SmartRefreshLayout) activity.findViewById(R.id.VideoPlaySrl)).autoRefresh();
        Backend.until(() -> current().getData().getId() == fresh && holder().mVideoView.isPlaying());
        assertEquals(title, current().getTitleTv().getText().toString());
        current().getLikeTv().performClick();
        // Liking the fresh work sends its server count from zero to "1".
        Backend.until(() -> "1".equals(video(fresh).getString("like_count")));
    }

    @Test
    public void thePlayersHeartAndPlusLikeTheVideoAndFollowItsAuthor() throws Exception {
        int me = signIn();
        RecommendResult.DataBeanX.DataBean seed = detail(1);
        int before = Integer.parseInt(seed.getLike_count());
        // A one-item list holding video 1, so the current page is always that video.
        open(new BaseEvent(EventConstants.PLAY_VIDEO_LIST, new java.util.ArrayList<>(java.util.Collections.singletonList(seed)), 0, 0, 0, 0));

        current().getLikeTv().performClick();
        Backend.until(() -> current().getLikeTv().getText().toString().equals(String.valueOf(before + 1)));
        assertEquals(String.valueOf(before + 1), video(1).getString("like_count"));
        // The like must also appear in this user's like list.
        assertTrue(Backend.call("/home_page/like_list?page=1&size=10&other_id=" + me + "&token=" + token())
                .getJSONObject("data").getJSONArray("data").stream().anyMatch(v -> ((JSONObject) v).getIntValue("id") == 1));

        Thread.sleep(500);
        current().getGzIm().performClick();
        Backend.until(() -> Backend.call("/me/follow_list?page=1&size=10&token=" + token()).getJSONArray("data")
                .stream().anyMatch(u -> ((JSONObject) u).getIntValue("user_id") == seed.getAuthor_id()));
        // Following hides the follow icon, and the server's follow list must contain the author.
        Backend.until(() -> current().getGzIm().getVisibility() == View.GONE);
    }

    @Test
    public void pausingAndResumingByTapsCountsOnePlay() throws Exception {
        // Read before opening, so the one play added by opening can be checked exactly.
        int before = Integer.parseInt(video(3).getString("play_count"));
        open(new BaseEvent(EventConstants.PLAY_VIDEO_LIST, new java.util.ArrayList<>(java.util.Collections.singletonList(detail(3))), 0, 0, 0, 0));
        VideoPlayAdapter.ViewHolder h = holder();
        Backend.until(() -> h.mVideoView.isPlaying() && Integer.parseInt(video(3).getString("play_count")) == before + 1);

        // The first tap pauses; the looper is advanced 400 ms so the tap's delayed handling runs
        // before isPlaying is checked.
        Backend.tap(current().findViewById(R.id.VideoRecommmend));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(h.mVideoView.isPlaying());
        Thread.sleep(350);
        // The second tap resumes playback; the two taps are separated in real time as well as in
        // looper time.
        Backend.tap(current().findViewById(R.id.VideoRecommmend));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(h.mVideoView.isPlaying());
        Thread.sleep(1000);
        // Still before + 1 a second after resuming: pausing and resuming does not count another
        // play.
        assertEquals(before + 1, Integer.parseInt(video(3).getString("play_count")));
    }

    @Test
    public void theAvatarOpensTheAuthorsProfileOrClosesOnOnesOwnAndTheGameIconItsGame() {
        signIn();
        RecommendResult.DataBeanX.DataBean seed = detail(1);
        open(new BaseEvent(EventConstants.PLAY_VIDEO_LIST, new java.util.ArrayList<>(java.util.Collections.singletonList(seed)), 0, 0, 0, 0));

        current().getHomeIm().performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaHomenActivity.class.getName(), profile.getComponent().getClassName());
        current().getGameIm().performClick();
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindDetailsActivity.class.getName(), game.getComponent().getClassName());
        // The game page receives the video's game_id as the FindDetailsID extra; 0 is the default
        // if the extra is missing.
        assertEquals(seed.getGame_id(), game.getIntExtra("FindDetailsID", 0));
        assertTrue(!activity.isFinishing());

        // Storing the author's id as login_id makes the viewer the author, so the avatar now
        // closes the player instead of opening a profile.
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("login_id", String.valueOf(seed.getAuthor_id()));
        current().getHomeIm().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rotatingALandscapeVideoSwapsTheBackButtonsAndHidesTheOverlaysUntilExit() {
        RecommendResult.DataBeanX.DataBean landscape = detail(1);
        // This test relies on video 1 in the seeded data being a landscape video.
        assertEquals(1, landscape.getIs_horizontal());
        open(new BaseEvent(EventConstants.PLAY_VIDEO_LIST, new java.util.ArrayList<>(java.util.Collections.singletonList(landscape)), 7, 0, 0));
        VideoPlayAdapter.ViewHolder h = holder();
        Backend.until(() -> h.mVideoView.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        SeekBar bar = activity.findViewById(R.id.seekBar);
        // After 5 s of looper time, the seek bar must sit between 35% and 65% of its maximum.
        assertEquals(0.5, bar.getProgress() / (double) bar.getMax(), 0.15);
        View back = activity.findViewById(R.id.back_layout);
        View rightBack = activity.findViewById(R.id.right_back_layout);

        h.mTikTokController.getRotateIm().performClick();
        // Rotating turns the first child of the video view's first child by 90 degrees.
        assertEquals(90f, ((ViewGroup) h.mVideoView.getChildAt(0)).getChildAt(0).getRotation(), 0f);
        // Advances 3.1 s so the overlays' delayed hiding runs: the right column, the normal back
        // button and the seek bar are hidden, and the right-hand back button is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(View.GONE, h.mTikTokController.findViewById(R.id.VideoRightLayout).getVisibility());
        assertEquals(View.GONE, back.getVisibility());
        assertEquals(View.VISIBLE, rightBack.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.seekBar).getVisibility());

        h.mTikTokController.findViewById(R.id.exit_full_screen_iv).performClick();
        // Leaving full screen restores 0 rotation and the overlays, and the right-hand back button
        // still closes the activity.
        assertEquals(0f, ((ViewGroup) h.mVideoView.getChildAt(0)).getChildAt(0).getRotation(), 0f);
        assertEquals(View.VISIBLE, h.mTikTokController.findViewById(R.id.VideoRightLayout).getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());
        rightBack.performClick();
        assertTrue(activity.isFinishing());
    }

    private void open(BaseEvent sticky) {
        // The event is posted sticky before the activity is built: EventBus keeps it and delivers
        // it when the activity subscribes later, during setup.
        EventBus.getDefault().postSticky(sticky);
        controller = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)).setup();
        activity = controller.get();
        pager = activity.findViewById(R.id.VideoViewpager);
        // Waits until a page for the current item exists and is bound to a video; the helpers
        // below return null until then.
        Backend.until(() -> current() != null && current().getData() != null);
    }

    private VideoPlayAdapter.ViewHolder holder() {
        // ViewPager children are kept in no fixed order, and off-screen pages stay attached, so
        // the child position cannot be used; each child's ViewHolder tag records its item index in
        // indeox.
        for (int i = 0; i < pager.getChildCount(); i++) {
            VideoPlayAdapter.ViewHolder h = (VideoPlayAdapter.ViewHolder) pager.getChildAt(i).getTag();
            if (h.indeox == pager.getCurrentItem()) return h;
        }
        return null;
    }

    private VideoPlayTockContorller current() {
        VideoPlayAdapter.ViewHolder h = holder();
        return h == null ? null : h.mTikTokController;
    }

    private static int signIn() {
        // Mixes the clock with SEQ so numbers differ within one run and across runs: at
        // 1700000012345 ms with SEQ 1, the value is 17000000123450 + 1 + 5 = 17000000123456, whose
        // last eight digits give "13900123456".
        return Backend.signIn(String.format("139%08d", (System.currentTimeMillis() * 10 + SEQ.incrementAndGet() + 5) % 100000000L));
    }

    private static String token() {
        return PreferenceUtils.getInstance(YXTTApplication.getContext()).getString("Login_access_token");
    }

    private static JSONObject video(int id) {
        return Backend.call("/index/video_detail?video_id=" + id).getJSONObject("data");
    }

    private static RecommendResult.DataBeanX.DataBean detail(int id) {
        // Turns the detail JSON into the same bean type the app puts into the event list.
        return JSON.parseObject(video(id).toJSONString(), RecommendResult.DataBeanX.DataBean.class);
    }

    private static List<RecommendResult.DataBeanX.DataBean> list(String pathAndQuery) {
        // Expects the response shape {"data":{"data":[...]}} and returns the inner array as beans.
        return JSON.parseObject(Backend.call(pathAndQuery).toJSONString(), RecommendResult.class).getData().getData();
    }

    private static void upload(int count) {
        for (int i = 0; i < count; i++) {
            // Each work gets a unique "play" + n title; the token makes the current signed-in user
            // its author.
            Backend.publish(token(), "play" + SEQ.incrementAndGet());
        }
    }
}
