/*
 * Exercises the discover tab, whose content is a WebView page that calls into the app through a
 * JavaScript interface named "action", and the native pages it opens. Tests reach that interface
 * through bridge, call its methods by reflection with js, and then read the activity started in
 * response. played checks that this activity is the video player, inspects the sticky BaseEvent
 * handed to it, actually starts the player and returns the id of the chosen video. Expected values
 * come from the in-process backend through Backend.call and section, so the assertions follow
 * whatever data it serves. Each test starts the backend and grants the storage and phone-state
 * permissions first.
 */
package com.melvilia.yxtt.ui.find;

import com.melvilia.yxtt.AppTestRunner;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvilia.yxtt.Backend;
import com.melvilia.yxtt.MainTabActivity;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.YXTTApplication;
import com.melvilia.yxtt.common.entity.RecommendResult;
import com.melvilia.yxtt.common.http.HttpUrl;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.ui.video.VideoPlayActivity;
import com.dueeeke.videoplayer.player.VideoView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class FindTest {
    /**
     * Seeded from the clock modulo 100000000 and advanced by mobile, so numbers differ between
     * runs and between calls within one run.
     */
    private static long next = System.currentTimeMillis() % 100000000L;

    @Before
    public void setUp() {
        Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void discoverTabLoadsTheH5PageAndOffersRetryOnError() {
        Activity main = discover();
        WebView page = main.findViewById(R.id.find_web_view);
        String url = shadowOf(page).getLastLoadedUrl();
        // The expected URL is built from HttpUrl.HOST, so it follows the host the app is built
        // with.
        assertEquals(HttpUrl.HOST + "/discover/index.html", url);
        // The page must also have the "action" interface attached.
        assertTrue(page.getSettings().getJavaScriptEnabled() && bridge(main) != null);

        // An error followed by the finish callback must leave the page hidden.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "offline", url);
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertFalse(page.isShown());
        // Walks up from the WebView to the first ancestor that contains the refresh view; the loop
        // assumes such an ancestor exists.
        View tab = page;
        while (tab.findViewById(R.id.network_refresh) == null) {
            tab = (View) tab.getParent();
        }
        assertTrue(tab.findViewById(R.id.network_refresh).isShown());
    }

    @Test
    public void h5JumpsOpenMatchRankExpressAndGamePages() {
        Activity main = discover();
        Object bridge = bridge(main);
        // Each pair gives a jump name and the activity class that jump must start; index 0 is
        // passed for all three.
        String[][] jumps = {{"match", MatchActivity.class.getName()}, {"rank", TopRankActivity.class.getName()},
                {"express", ExpressActivity.class.getName()}};
        for (String[] jump : jumps) {
            // getNextStartedActivity also removes the intent from the queue, so each iteration
            // checks only the activity started by its own jump.
            js(bridge, "jump", jump[0], 0);
            assertEquals(jump[1], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The id at index 1 of the game section is the value the details page must receive as
        // FindDetailsID.
        int game = section("新游抢鲜").getJSONObject(1).getIntValue("id");
        // The jump is repeated on every check until some activity has started;
        // peekNextStartedActivity leaves the intent in place for the assertions below.
        Backend.until(() -> {
            js(bridge, "jump", "game", 1);
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(FindDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(game, details.getIntExtra("FindDetailsID", 0));
    }

    @Test
    public void h5SectionsPlayTheChosenVideo() throws Exception {
        Activity main = discover();
        Object bridge = bridge(main);
        JSONArray express = section("游条速递");
        Backend.until(() -> {
            js(bridge, "browse", "express", 1, "");
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        // The played id must be the express entry at the same index 1 that was browsed, and the
        // event type must be 9.
        assertEquals(express.getJSONObject(1).getIntValue("id"), played(main, 9));

        JSONArray rank = section("今日最热");
        Thread.sleep(600);
        // For the rank section the page supplies the items itself as a JSON string, here the
        // backend's own list serialized.
        js(bridge, "browse", "rank", 0, rank.toJSONString());
        assertEquals(rank.getJSONObject(0).getIntValue("id"), played(main, 8));

        int game = section("新游抢鲜").getJSONObject(0).getIntValue("id");
        // The first game's videos are fetched so that browse_game with indexes 0 and 0 can be
        // checked against the first of them.
        JSONArray gameVideos = Backend.call("/discover/game_list?game_id=" + game + "&page=1&size=10").getJSONArray("data");
        Thread.sleep(600);
        js(bridge, "browse_game", "game", 0, 0);
        Backend.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(gameVideos.getJSONObject(0).getIntValue("id"), played(main, 10));
    }

    @Test
    public void rankWithoutItemsFromThePageOpensNothing() throws Exception {
        Activity main = discover();
        Thread.sleep(600);
        // The literal "undefined" stands for a page call that supplies no items, and no activity
        // may open.
        js(bridge(main), "browse", "rank", 0, "undefined");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void h5IndexPastTheListsOpensNothing() throws Exception {
        Activity main = discover();
        Object bridge = bridge(main);
        // Waits until a game jump succeeds, which also takes that intent off the queue, so the
        // checks that follow start with an empty queue.
        Backend.until(() -> {
            js(bridge, "jump", "game", 0);
            return shadowOf(main).getNextStartedActivity() != null;
        });
        // Each index equals its list's size, one past the last valid position; a section of 4
        // items, for example, is called with index 4.
        js(bridge, "jump", "game", section("新游抢鲜").size());
        js(bridge, "browse_game", "game", section("新游抢鲜").size(), 0);
        js(bridge, "browse", "express", section("游条速递").size(), "");
        Thread.sleep(600);
        js(bridge, "browse", "match", section("赛事集锦").size(), "");
        Backend.until(() -> true);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void matchHighlightsShowHotAndNewAndPlay() {
        Activity match = Robolectric.buildActivity(MatchActivity.class).setup().get();
        String hot = Backend.call("/discover/match_hot?page=1&size=10").getJSONArray("data").getJSONObject(0).getString("title");
        String fresh = Backend.call("/discover/match_new?page=1&size=10").getJSONArray("data").getJSONObject(0).getString("title");
        RecyclerView hotList = match.findViewById(R.id.match_hot_rv);
        Backend.until(() -> Backend.texts(hotList).contains(hot));

        // Switches the indicator to the newest tab by clicking the view whose trimmed text
        // matches.
        clickText(match.findViewById(R.id.find_match_indicator), "最新");
        Backend.until(() -> fresh.equals(firstRow(match.findViewById(R.id.match_new_rv), R.id.match_title)));
        Backend.tapAfterGuard(((RecyclerView) match.findViewById(R.id.match_new_rv)).findViewHolderForAdapterPosition(0).itemView);
        // The expected id comes from a fresh call to the same endpoint the row was filled from.
        assertEquals(Backend.call("/discover/match_new?page=1&size=10").getJSONArray("data").getJSONObject(0).getIntValue("id"),
                played(match, 12));
    }

    @Test
    public void todaysRankingFollowsAnAuthor() {
        Backend.signIn(mobile());
        // The token saved by sign-in is used afterwards to ask the backend whether the follow was
        // recorded.
        String token = PreferenceUtils.getInstance(YXTTApplication.getContext()).getString("Login_access_token");
        JSONObject first = Backend.call("/discover/today_hot?page=1&size=10").getJSONArray("data").getJSONObject(0);
        Activity rank = Robolectric.buildActivity(TopRankActivity.class).setup().get();
        RecyclerView list = rank.findViewById(R.id.find_toprank_rv);
        Backend.until(() -> Backend.texts(list).contains(first.getString("title")));

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.toprank_follow_bt).performClick();
        // The holder is looked up anew on each check instead of reusing row, so a rebound row is
        // still found.
        Backend.until(() -> list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.toprank_cancel_follow_bt).isShown());
        // An is_follow of 1 for the first author shows that the follow reached the backend, not
        // just the button.
        assertEquals(1, Backend.call("/home_page/index?other_id=" + first.getIntValue("author_id") + "&token=" + token)
                .getJSONObject("data").getIntValue("is_follow"));
    }

    @Test
    public void expressListPlaysTheTappedVideo() {
        JSONObject second = Backend.call("/discover/express?page=1&size=10").getJSONArray("data").getJSONObject(1);
        Activity express = Robolectric.buildActivity(ExpressActivity.class).setup().get();
        RecyclerView list = express.findViewById(R.id.find_express_rv);
        Backend.until(() -> Backend.texts(list).contains(second.getString("title")));
        Backend.tapAfterGuard(list.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(second.getIntValue("id"), played(express, 14));
    }

    @Test
    public void gamePageShowsItsHotAndNewVideos() {
        int game = section("新游抢鲜").getJSONObject(0).getIntValue("id");
        // The detail and the first hot and newest rows are read from the backend first, so the
        // page's texts can be matched against them.
        JSONObject detail = Backend.call("/discover/detail?game_id=" + game).getJSONObject("data");
        String hot = Backend.call("/discover/hot?game_id=" + game + "&page=1").getJSONObject("data").getJSONArray("data").getJSONObject(0).getString("title");
        JSONObject newest = Backend.call("/discover/new?game_id=" + game + "&page=1").getJSONObject("data").getJSONArray("data").getJSONObject(0);
        Activity page = Robolectric.buildActivity(FindDetailsActivity.class,
                new Intent(YXTTApplication.getContext(), FindDetailsActivity.class).putExtra("FindDetailsID", game)).setup().get();
        View root = page.getWindow().getDecorView();
        Backend.until(() -> Backend.texts(root).contains(detail.getString("introduction")) && Backend.texts(root).contains(hot));
        // The play count is shown as the number followed by the suffix, e.g. 1200 gives "1200次播放".
        assertTrue(Backend.texts(root).contains(detail.getString("play_count") + "次播放"));

        clickText(page.findViewById(R.id.find_details_indicator), "最新");
        Backend.until(() -> newest.getString("title").equals(firstRow(page.findViewById(R.id.find_details_newes_recycler_view), R.id.newes_item_viedeo_title)));
        Backend.tapAfterGuard(((RecyclerView) page.findViewById(R.id.find_details_newes_recycler_view)).findViewHolderForAdapterPosition(0).itemView);
        assertEquals(newest.getIntValue("id"), played(page, 6));
    }

    /**
     * Robolectric's WebView does not run the page, so the finish callback is invoked by hand with
     * the last loaded URL, after which the page must be visible.
     */
    private static Activity discover() {
        Activity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.main_tab_find).performClick();
        Backend.until(() -> main.findViewById(R.id.find_web_view) != null);
        WebView page = main.findViewById(R.id.find_web_view);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertTrue(page.isShown());
        return main;
    }

    private static Object bridge(Activity main) {
        // Returns the object registered under the name "action", or null when none is registered.
        return shadowOf((WebView) main.findViewById(R.id.find_web_view)).getJavascriptInterface("action");
    }

    /**
     * Calls the first public bridge method with a matching name and passes args as given, so they
     * must fit that method's parameters. A failure inside the call becomes an AssertionError
     * carrying the cause, and an unknown name fails too.
     */
    private static boolean js(Object bridge, String name, Object... args) {
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name)) {
                try {
                    method.setAccessible(true);
                    method.invoke(bridge, args);
                    return true;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no bridge method " + name);
    }

    private static JSONArray section(String name) {
        // Fetches /discover/index on every call and returns the "lists" array of the section with
        // that name; an absent name fails the test.
        for (Object section : Backend.call("/discover/index").getJSONArray("data")) {
            if (((JSONObject) section).getString("name").equals(name)) {
                return ((JSONObject) section).getJSONArray("lists");
            }
        }
        throw new AssertionError("no section " + name);
    }

    @SuppressWarnings("unchecked")
    private static int played(Activity from, int type) {
        Backend.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent play = shadowOf(from).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        BaseEvent event = EventBus.getDefault().getStickyEvent(BaseEvent.class);
        assertEquals(type, event.data2);
        ActivityController<VideoPlayActivity> player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup();
        Backend.until(() -> {
            VideoView video = player.get().findViewById(R.id.video_view);
            return video != null && video.isPlaying();
        });
        // Removing the sticky event keeps a later played call from reading this one.
        EventBus.getDefault().removeStickyEvent(BaseEvent.class);
        player.pause().stop().destroy();
        // The result is the id of the entry in list data1 at index data4, the item the player was
        // told to start with.
        return ((List<RecommendResult.DataBeanX.DataBean>) event.data1).get((int) event.data4).getId();
    }

    private static String firstRow(RecyclerView list, int title) {
        // Returns null while the list or its first holder is missing, so it can be compared inside
        // a wait without throwing.
        RecyclerView.ViewHolder row = list == null ? null : list.findViewHolderForAdapterPosition(0);
        return row == null ? null : ((TextView) row.itemView.findViewById(title)).getText().toString();
    }

    private static void clickText(View root, String text) {
        Backend.until(() -> find(root, text) != null);
        find(root, text).performClick();
    }

    private static View find(View view, String text) {
        // Depth-first search in child order, comparing trimmed text, so padded labels match too;
        // the first match wins.
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().trim().equals(text)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String mobile() {
        // Example: next at 12345 gives "136" + "00012345" = "13600012345"; the modulo keeps the
        // suffix to eight digits.
        return "136" + String.format("%08d", next++ % 100000000L);
    }
}
