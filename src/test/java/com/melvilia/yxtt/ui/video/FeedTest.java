/*
 * Robolectric tests for the home feed in MainTabActivity. They cover the recommended vertical
 * pager and its paging, the author page reached by swiping, guest redirects to login, the followed
 * tab, likes, follows, the game link, playback controls, rotation, lifecycle pausing and retrying
 * after a failed load. open builds the activity, finds the home fragment and its
 * VerticalViewPager, and waits until the current page has data. current, at, holder and playing
 * all read the feed field that open sets, and they find pages through the ViewHolder tag on each
 * pager child, so only laid-out pages can be found. Server state is read back through Backend.call
 * using the token stored in prefs.
 */
package com.melvilia.yxtt.ui.video;

import com.melvilia.yxtt.AppTestRunner;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvilia.yxtt.Backend;
import com.melvilia.yxtt.MainTabActivity;
import com.melvilia.yxtt.MainTabFragment;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.http.HttpUrl;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.utils.PermissionUtil;
import com.melvilia.yxtt.common.utils.video.SeamlessPlayHelper;
import com.melvilia.yxtt.common.utils.video.TikTokController;
import com.melvilia.yxtt.common.utils.video.Tiktok2Adapter;
import com.melvilia.yxtt.common.utils.video.VerticalViewPager;
import com.melvilia.yxtt.ui.find.FindDetailsActivity;
import com.melvilia.yxtt.ui.mine.login.LoginActivity;
import com.melvilia.yxtt.YXTTApplication;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static com.melvilia.yxtt.Backend.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class FeedTest {

    /**
     * Counter mixed into phone numbers and video titles so they differ within a run.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();
    /**
     * Controller from the latest open; tearDown destroys it, so a test that reopens must first
     * destroy the earlier one itself.
     */
    private ActivityController<MainTabActivity> controller;
    private MainTabActivity activity;
    private HomeTabFragment home;
    private VerticalViewPager feed;

    @Before
    public void setUp() {
        Backend.start();
        // Grants every permission the app lists before each test, so permission prompts stay out
        // of the flows under test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.ALL_PERMISSIONS);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Runs main-looper work due within three seconds before the activity is paused,
            // stopped and destroyed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void recommendedFeedShowsTheServersVideosAndLoadsTheNextPageNearTheEnd() {
        // Eleven extra videos make sure the recommend list has more than one page of ten.
        uploadVideos(signIn(), 11);
        JSONObject first = Backend.call("/index/recommend_list?page=1&size=10").getJSONObject("data")
                .getJSONArray("data").getJSONObject(0);
        // total counts every page. After one more page loads, the pager must hold min(total, 20):
        // 25 videos gives 20, and 15 gives 15.
        int total = videos("/index/recommend_list?size=10").size();
        open();
        List<String> texts = Backend.texts(activity.getWindow().getDecorView());
        assertTrue(texts.contains(first.getString("author_nickname")));
        assertTrue(texts.contains(first.getString("title")));
        assertEquals(first.getString("like_count"), current().getLikeTv().getText().toString());
        assertEquals(10, feed.getAdapter().getCount());

        // Index 6 of the ten loaded pages is near enough to the end to load the next page.
        feed.setCurrentItem(6);
        Backend.until(() -> feed.getAdapter().getCount() == Math.min(total, 20));
        Backend.until(() -> current() != null && current().getData() != null);
        // The title on screen must match the server's video at index 6.
        assertEquals(videos("/index/recommend_list?size=10").getJSONObject(6).getString("title"),
                current().getTitleTv().getText().toString());
    }

    @Test
    public void swipingLeftShowsTheAuthorsProfileAndItsBackButtonReturnsToTheFeed() {
        signIn();
        open();
        String author = current().getData().getAuthor_nickname();
        // Page 1 of the outer pager is the author's page, and its name must match the current
        // video's author.
        activity.viewPager.setCurrentItem(1);
        TextView name = activity.findViewById(R.id.ta_name);
        Backend.until(() -> name.getText().toString().equals(author));

        activity.findViewById(R.id.ta_page_back).performClick();
        Backend.until(() -> activity.viewPager.getCurrentItem() == 0);
        // The avatar on the video switches to the same page.
        current().getHomeIm().performClick();
        Backend.until(() -> activity.viewPager.getCurrentItem() == 1);
    }

    @Test
    public void signedOutTheAvatarFollowLikeAndFollowedTabOpenLoginAndChangeNothing() {
        open();
        int author = current().getData().getAuthor_id();
        int video = current().getData().getId();
        // Server values are read first, so the test can show afterwards that nothing changed.
        String likes = likeCount(video);
        String fans = Backend.call("/home_page/index?other_id=" + author).getJSONObject("data").getString("fans_nums");

        current().getHomeIm().performClick();
        assertLoginOpened();
        current().getGzIm().performClick();
        assertLoginOpened();
        current().getLikeTv().performClick();
        assertLoginOpened();
        tab("关注").performClick();
        assertLoginOpened();
        Backend.until(() -> true);
        assertEquals(0, activity.viewPager.getCurrentItem());
        // The home pager stays on index 1 and not the followed tab at 0, because the tab click
        // opened login instead.
        assertEquals(1, home.viewPager.getCurrentItem());
        assertEquals(likes, likeCount(video));
        assertEquals(fans, Backend.call("/home_page/index?other_id=" + author).getJSONObject("data").getString("fans_nums"));
    }

    @Test
    public void followedTabShowsTheVideosOfTheFollowedAuthors() {
        signIn();
        // Follows seeded user 10002 through the API; the expected titles are read from every page
        // of follow_list.
        assertEquals(200, (int) Backend.call("/index/follow_user?follow_id=10002&type=1&token=" + token()).getInteger("status_code"));
        List<String> titles = new ArrayList<>();
        for (Object v : videos("/index/follow_list?token=" + token())) {
            titles.add(((JSONObject) v).getString("title"));
        }
        open();
        tab("关注").performClick();
        RecyclerView rows = home.followFragment.getView().findViewById(R.id.recycler_view);
        Backend.until(() -> home.viewPager.getCurrentItem() == 0 && rows.getChildCount() > 0);
        assertFalse(titles.isEmpty());
        assertEquals(titles.get(0), ((TextView) rows.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());
        assertEquals("阿杰", ((TextView) rows.getChildAt(0).findViewById(R.id.nickname_tv)).getText().toString());
        // One tap on a row's share button opens the share sheet.
        rows.getChildAt(0).findViewById(R.id.follow_share).performClick();
        Backend.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv2) != null);
        ShadowDialog.getLatestDialog().dismiss();

        // The activity is destroyed and rebuilt to check the followed tab on a new instance. The
        // first row's frame must then hold the shared VideoView from SeamlessPlayHelper as its
        // only child.
        controller.pause().stop().destroy();
        open();
        tab("关注").performClick();
        RecyclerView again = home.followFragment.getView().findViewById(R.id.recycler_view);
        Backend.until(() -> home.viewPager.getCurrentItem() == 0 && again.getChildCount() > 0);
        ViewGroup frame = again.getChildAt(0).findViewById(R.id.videoRoundfl);
        Backend.until(() -> frame.getChildCount() == 1 && frame.getChildAt(0) == SeamlessPlayHelper.getInstance().getVideoView());
    }

    @Test
    public void theHeartLikesAndUnlikesTheVideoOnScreenAndOnTheServer() throws Exception {
        int me = signIn();
        open();
        int video = current().getData().getId();
        int before = Integer.parseInt(likeCount(video));

        // Clicking the like label adds one, both on the server and on screen.
        current().getLikeTv().performClick();
        Backend.until(() -> likeCount(video).equals(String.valueOf(before + 1)));
        Backend.until(() -> current().getLikeTv().getText().toString().equals(String.valueOf(before + 1)));
        assertTrue(likedBy(me).contains(video));

        // The sleeps keep successive like actions more than 500 ms apart.
        Thread.sleep(500);
        current().getLikeTv().performClick();
        Backend.until(() -> current().getLikeTv().getText().toString().equals(String.valueOf(before)));
        assertEquals(String.valueOf(before), likeCount(video));
        assertFalse(likedBy(me).contains(video));

        Thread.sleep(500);
        // Two taps on the love view in quick succession must like the video again.
        tap(current().getLoveView());
        tap(current().getLoveView());
        Backend.until(() -> likedBy(me).contains(video));
        Backend.until(() -> current().getLikeTv().getText().toString().equals(String.valueOf(before + 1)));
    }

    @Test
    public void theHeartOfAFollowedFeedRowLikesItsVideo() {
        int me = signIn();
        Backend.call("/index/follow_user?follow_id=10001&type=1&token=" + token());
        open();
        tab("关注").performClick();
        RecyclerView rows = home.followFragment.getView().findViewById(R.id.recycler_view);
        Backend.until(() -> home.viewPager.getCurrentItem() == 0 && rows.getChildCount() > 0);
        int video = videos("/index/follow_list?token=" + token()).getJSONObject(0).getIntValue("id");
        int before = Integer.parseInt(likeCount(video));

        // The row's heart likes the first followed video, and that row's count label must show the
        // new total.
        rows.getChildAt(0).findViewById(R.id.follow_like).performClick();
        Backend.until(() -> likedBy(me).contains(video));
        TextView count = rows.getChildAt(0).findViewById(R.id.like_count_tv);
        Backend.until(() -> count.getText().toString().equals(String.valueOf(before + 1)));
        assertEquals(String.valueOf(before + 1), likeCount(video));
    }

    @Test
    public void thePlusFollowsTheAuthorAndHides() {
        signIn();
        open();
        int author = current().getData().getAuthor_id();
        ImageView plus = current().getGzIm();
        assertEquals(View.VISIBLE, plus.getVisibility());

        plus.performClick();
        Backend.until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(followedIds().contains(author));
        // Advances the looper by one second before checking that the plus is hidden.
        later(1000);
        assertEquals(View.GONE, current().getGzIm().getVisibility());
    }

    @Test
    public void theGameIconOpensThatGamesPage() {
        open();
        // Moves to the first video with tags; its game_id must arrive as the FindDetailsID extra
        // of the started FindDetailsActivity.
        JSONObject shown = show(v -> v.getJSONArray("video_tags") != null && !v.getJSONArray("video_tags").isEmpty());
        int game = shown.getIntValue("game_id");
        Backend.until(() -> current() != null && current().getGameIm().getVisibility() == View.VISIBLE);

        current().getGameIm().performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(game, next.getIntExtra("FindDetailsID", 0));
        FindDetailsActivity page = Robolectric.buildActivity(FindDetailsActivity.class, next).setup().get();
        String name = Backend.call("/discover/detail?game_id=" + game).getJSONObject("data").getString("name");
        Backend.until(() -> Backend.texts(page.getWindow().getDecorView()).contains(name));
    }

    @Test
    public void tapPausesAndResumesTheEyeHidesTheOverlaysAndTheBarSeeks() {
        open();
        TikTokController video = current();
        Backend.until(() -> playing().isPlaying());

        // One tap pauses and shows the play icon; later(400) runs the main-looper work queued in
        // the 400 ms after the tap.
        tap(video.getLoveView());
        later(400);
        assertFalse(playing().isPlaying());
        assertEquals(View.VISIBLE, video.getIvPlay().getVisibility());
        // The second tap comes more than 350 ms of wall-clock time later, so the two taps are
        // handled separately and playback resumes.
        long apart = System.currentTimeMillis() + 350;
        Backend.until(() -> System.currentTimeMillis() > apart);
        tap(video.getLoveView());
        later(400);
        assertTrue(playing().isPlaying());
        assertEquals(View.GONE, video.getIvPlay().getVisibility());

        View bar = activity.findViewById(R.id.main_tab_bar);
        // The eye hides the right-hand column, the tab indicator and the main tab bar; a second
        // click brings them back.
        video.getEyeIm().performClick();
        assertEquals(View.GONE, video.getRightLy().getVisibility());
        assertEquals(View.GONE, home.magicIndicator.getVisibility());
        Backend.until(() -> bar.getVisibility() == View.GONE);
        video.getEyeIm().performClick();
        assertEquals(View.VISIBLE, video.getRightLy().getVisibility());
        Backend.until(() -> bar.getVisibility() == View.VISIBLE && home.magicIndicator.getVisibility() == View.VISIBLE);

        // The checks assume a 10,000 ms clip. Half the bar must land between 5,000 and 6,000 ms,
        // and a second later the position's share of the clip must be within 0.12 of the bar's
        // progress fraction.
        SeekBar seek = home.recommendFragment.getView().findViewById(R.id.seekBar);
        later(100);
        drag(seek, 0.5f);
        later(100);
        long at = playing().getCurrentPosition();
        assertTrue("position " + at + " bar " + seek.getWidth() + " " + seek.getProgress() + "/" + seek.getMax(), at >= 5000 && at <= 6000);
        later(1000);
        assertEquals(playing().getCurrentPosition() / 10000.0, seek.getProgress() / (double) seek.getMax(), 0.12);
    }

    @Test
    public void theRotateButtonTurnsALandscapeVideoAndHidesItsOverlaysUntilExit() {
        open();
        // Moves to the first horizontal video and waits for it to play.
        show(v -> v.getIntValue("is_horizontal") == 1);
        Backend.until(() -> current() != null && current().getData().getIs_horizontal() == 1 && playing().isPlaying());
        TikTokController video = current();
        assertEquals(View.VISIBLE, video.getRotateIm().getVisibility());

        video.getRotateIm().performClick();
        // Rotation is read from the first grandchild of the VideoView: 90 in full screen and 0
        // after exit.
        assertEquals(90f, pictureRotation(playing()), 0f);
        // After 3.1 s of looper time the overlays are hidden, and the exit button is shown.
        later(3100);
        assertEquals(View.GONE, video.getRightLy().getVisibility());
        View exit = video.findViewById(R.id.exit_full_screen_iv);
        assertEquals(View.VISIBLE, exit.getVisibility());

        exit.performClick();
        assertEquals(0f, pictureRotation(playing()), 0f);
        assertEquals(View.VISIBLE, video.getRightLy().getVisibility());
        assertEquals(View.GONE, exit.getVisibility());
    }

    @Test
    public void leavingTheAppPausesTheVideoAndComingBackPlaysIt() {
        open();
        Backend.until(() -> playing().isPlaying());
        // Pausing and stopping the activity pauses playback; restarting and resuming plays again.
        controller.pause().stop();
        assertFalse(playing().isPlaying());
        controller.restart().resume();
        assertTrue(playing().isPlaying());
    }

    @Test
    public void aLikeOrFollowAnsweredAfterSwipingOnStaysWithItsVideo() throws Exception {
        Backend.publish(Backend.token(mobile()), "away" + SEQ.incrementAndGet());
        Backend.publish(Backend.token(mobile()), "liked" + SEQ.incrementAndGet());
        signIn();
        open();
        int likes = Integer.parseInt(current().getData().getLike_count());

        // The like is sent and the pager moves to page 1 before the answer arrives. The new count
        // must still land on page 0, and page 1 must stay unliked.
        current().getLikeTv().performClick();
        feed.setCurrentItem(1, false);
        Backend.until(() -> current().getData().getIs_like() == 0 && at(0).getLikeTv().getText().toString().equals(String.valueOf(likes + 1)));
        Thread.sleep(500);
        // The follow is sent from page 1 and answered after moving back to page 0. Only page 1's
        // plus hides, and page 0 keeps is_like 1, is_follow 0 and a visible plus.
        current().getGzIm().performClick();
        feed.setCurrentItem(0, false);
        Backend.until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        later(1000);
        assertEquals(1, current().getData().getIs_like());
        assertEquals(0, current().getData().getIs_follow());
        assertEquals(View.VISIBLE, current().getGzIm().getVisibility());
        assertEquals(View.GONE, at(1).getGzIm().getVisibility());
    }

    @Test
    public void aRetryAfterTheConnectionFailedPlaysTheFirstVideo() {
        open();
        View retry = home.recommendFragment.getView().findViewById(R.id.refresh_bt);
        // The host points at a closed local port only while the next page loads, so that load
        // fails and the retry button shows; finally restores the host before the retry.
        String host = HttpUrl.HOST;
        HttpUrl.HOST = "http://127.0.0.1:1";
        try {
            // Moving to four pages before the end triggers loading the next page.
            feed.setCurrentItem(feed.getAdapter().getCount() - 4);
            Backend.until(retry::isShown);
        } finally {
            HttpUrl.HOST = host;
        }
        retry.performClick();
        Backend.until(() -> feed.getCurrentItem() == 0 && current() != null && playing().isPlaying());
    }

    @Test
    public void countsReachFollowedRowsOffScreenAndARefreshPlaysTheNewFirstVideo() {
        signIn();
        Backend.call("/index/follow_user?follow_id=10002&type=1&token=" + token());
        open();
        RecyclerView rows = home.followFragment.getView().findViewById(R.id.recycler_view);
        Backend.until(() -> rows.getChildCount() > 0);
        // Shows video 9 and likes it while followed rows are loaded; no EventBus error may be
        // logged.
        show(v -> v.getIntValue("id") == 9);
        int likes = Integer.parseInt(current().getData().getLike_count());
        current().getLikeTv().performClick();
        Backend.until(() -> current().getLikeTv().getText().toString().equals(String.valueOf(likes + 1)));
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(log -> log.type == Log.ERROR));

        tab("关注").performClick();
        com.dueeeke.videoplayer.player.VideoView player = SeamlessPlayHelper.getInstance().getVideoView();
        Backend.until(() -> player.isPlaying());
        List<DataSource> played = new ArrayList<>();
        // From here on, every played source is recorded and reported as 10,000 ms long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(10000, 0);
        });
        String title = "fresh" + SEQ.incrementAndGet();
        // A video published after the tab has loaded must be first after the refresh, and its
        // play_url must play in the first row's frame.
        int fresh = Backend.publish(Backend.token("13800000002"), title);
        ((SmartRefreshLayout) home.followFragment.getView().findViewById(R.id.refresh_layout)).autoRefresh();
        Backend.until(() -> title.equals(((TextView) rows.getChildAt(0).findViewById(R.id.title_tv)).getText().toString()));
        DataSource url = DataSource.toDataSource(Backend.call("/index/video_detail?video_id=" + fresh).getJSONObject("data").getString("play_url"));
        Backend.until(() -> played.contains(url) && player.isPlaying() && player.getParent() == rows.getChildAt(0).findViewById(R.id.videoRoundfl));
    }

    /**
     * Builds MainTabActivity, takes homeTabFragment from its MainTabFragment, then waits for the
     * recommend page's pager, its adapter and the current page's data.
     */
    private void open() {
        controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        activity = controller.get();
        MainTabFragment main = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainTabFragment) main = (MainTabFragment) f;
        }
        home = main.homeTabFragment;
        Backend.until(() -> home.recommendFragment.getView() != null);
        feed = home.recommendFragment.getView().findViewById(R.id.verticalviewpager);
        Backend.until(() -> feed.getAdapter() != null && current() != null && current().getData() != null);
    }

    /**
     * Finds the first index in the server's recommend list that matches wanted. It then pages the
     * feed by moving to its last loaded item until that index is loaded; for example, index 13
     * with 10 loaded moves to 9 and waits for more. Returns the server's JSON once the pager shows
     * that id.
     */
    private JSONObject show(java.util.function.Predicate<JSONObject> wanted) {
        JSONArray list = videos("/index/recommend_list?size=10");
        int first = 0;
        while (!wanted.test(list.getJSONObject(first))) first++;
        int index = first;
        while (feed.getAdapter().getCount() <= index) {
            int loaded = feed.getAdapter().getCount();
            feed.setCurrentItem(loaded - 1);
            Backend.until(() -> feed.getAdapter().getCount() > loaded);
        }
        feed.setCurrentItem(index);
        Backend.until(() -> current() != null && current().getData().getId() == list.getJSONObject(index).getIntValue("id"));
        return list.getJSONObject(index);
    }

    private Tiktok2Adapter.ViewHolder holder() {
        return holder(feed.getCurrentItem());
    }

    /**
     * Searches only the pager's current children, matching each ViewHolder's indeox; returns null
     * if that page is not laid out.
     */
    private Tiktok2Adapter.ViewHolder holder(int index) {
        for (int i = 0; i < feed.getChildCount(); i++) {
            Tiktok2Adapter.ViewHolder h = (Tiktok2Adapter.ViewHolder) feed.getChildAt(i).getTag();
            if (h.indeox == index) return h;
        }
        return null;
    }

    private TikTokController current() {
        return at(feed.getCurrentItem());
    }

    private TikTokController at(int index) {
        Tiktok2Adapter.ViewHolder h = holder(index);
        return h == null ? null : h.mTikTokController;
    }

    private com.dueeeke.videoplayer.player.VideoView playing() {
        return holder().mVideoView;
    }

    /**
     * Rotation of the first child of the VideoView's first child, the view that the rotate button
     * turns.
     */
    private static float pictureRotation(com.dueeeke.videoplayer.player.VideoView video) {
        return ((ViewGroup) video.getChildAt(0)).getChildAt(0).getRotation();
    }

    /**
     * Finds the tab by its visible title among the indicator's touchable views.
     */
    private View tab(String title) {
        for (View v : home.magicIndicator.getTouchables()) {
            if (v instanceof TextView && title.equals(((TextView) v).getText().toString())) return v;
        }
        throw new AssertionError("no tab " + title);
    }

    private void assertLoginOpened() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Advances the main looper's clock, running work that falls due within millis.
     */
    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Sends down, move and up events at one point, half the height down. x is the fraction of the
     * track inside the padding; width 300 with 20 padding on each side and 0.5 gives 20 + 260 ×
     * 0.5 = 150.
     */
    private static void drag(SeekBar bar, float fraction) {
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * fraction;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static int signIn() {
        return Backend.signIn(mobile());
    }

    /**
     * 139 followed by eight digits: millis ending 1234567 times ten gives 12345670, plus SEQ 3
     * gives 13912345673, with the modulo keeping eight digits.
     */
    private static String mobile() {
        return String.format("139%08d", (System.currentTimeMillis() * 10 + SEQ.incrementAndGet()) % 100000000L);
    }

    private static String token() {
        return PreferenceUtils.getInstance(YXTTApplication.getContext()).getString("Login_access_token");
    }

    /**
     * Collects pages 1, 2, … until a page has no data or is empty. The query must already contain
     * ?, because &page= is appended.
     */
    private static JSONArray videos(String pathAndQuery) {
        JSONArray all = new JSONArray();
        for (int page = 1; ; page++) {
            JSONObject data = Backend.call(pathAndQuery + "&page=" + page).getJSONObject("data");
            JSONArray one = data == null ? null : data.getJSONArray("data");
            if (one == null || one.isEmpty()) return all;
            all.addAll(one);
        }
    }

    private static String likeCount(int video) {
        return Backend.call("/index/video_detail?video_id=" + video).getJSONObject("data").getString("like_count");
    }

    /**
     * Ids of every video on the user's like list, read across all pages.
     */
    private static List<Integer> likedBy(int user) {
        List<Integer> ids = new ArrayList<>();
        for (Object v : videos("/home_page/like_list?size=10&other_id=" + user + "&token=" + token())) {
            ids.add(((JSONObject) v).getIntValue("id"));
        }
        return ids;
    }

    /**
     * Reads only the first page, so at most 10 followed users.
     */
    private static List<Integer> followedIds() {
        List<Integer> ids = new ArrayList<>();
        for (Object u : Backend.call("/me/follow_list?page=1&size=10&token=" + token()).getJSONArray("data")) {
            ids.add(((JSONObject) u).getIntValue("user_id"));
        }
        return ids;
    }

    /**
     * Publishes count videos under the signed-in token; author is used only in the titles, e.g.
     * feed10005-0.
     */
    private static void uploadVideos(int author, int count) {
        for (int i = 0; i < count; i++) {
            Backend.publish(token(), "feed" + author + "-" + i);
        }
    }
}
