/*
 * Robolectric tests for the profile screen of another user (TaHomenActivity) and for the screens
 * it opens, run against the backend that setUp starts before each test. Each test signs in a fresh
 * random mobile with Backend.signIn and seeds follows, likes and videos by calling endpoints
 * directly with other users' access tokens. It then builds the activity and uses Backend.until to
 * run the looper until the screen shows the backend's answers, and checks both the view tree and
 * the backend's own lists. token() reads what the latest sign-in stored, so each test signs in
 * before any helper that needs the app's token.
 */
package com.melvilia.yxtt.ui.home;

import com.melvilia.yxtt.AppTestRunner;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvilia.yxtt.Backend;
import com.melvilia.yxtt.MainTabActivity;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.YXTTApplication;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.video.VerticalViewPager;
import com.melvilia.yxtt.ui.FansAndConcern.TaFansConcernsActiivty;
import com.melvilia.yxtt.ui.video.VideoPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class ProfileTest {

    /**
     * Unseeded, so each run draws different mobiles; two draws can still repeat, though with a
     * hundred million values that is rare.
     */
    private static final Random RANDOM = new Random();

    @Before
    public void setUp() throws Exception {
        // Every helper below talks to this backend, so it must be started before any test body
        // runs.
        Backend.start();
    }

    static String mobile() {
        // nextInt gives 0 to 99,999,999 and %08d pads it to eight digits, so the result always has
        // eleven digits, e.g. 4217 gives "13900004217".
        return "139" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /** Another user, signed up straight on the backend without touching the app's login. */
    static JSONObject user() {
        // The returned data object carries the new user's "id" and "access_token", which the tests
        // read to act as that user.
        return Backend.call("/user/one_touch_login?mobile=" + mobile()).getJSONObject("data");
    }

    static String token() {
        // Returns the token stored by the most recent Backend.signIn, so it follows whichever user
        // the app signed in last.
        return PreferenceUtils.getInstance(YXTTApplication.getContext()).getString("Login_access_token");
    }

    /**
     * Scans the "data" array of the response in order and stops at the first row whose key equals
     * id; an empty list gives false, and fastjson's getIntValue reads a missing key as 0.
     */
    static boolean listHas(String path, String key, int id) {
        JSONArray rows = Backend.call(path).getJSONArray("data");
        for (int i = 0; i < rows.size(); i++) {
            if (rows.getJSONObject(i).getIntValue(key) == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Argument order matters: follows(me, id) is true when me appears among id's fans, that is,
     * when me follows id.
     */
    static boolean follows(int fan, int user) {
        return listHas("/me/fans_list?other_id=" + user, "fan_id", fan);
    }

    /**
     * Takes the first row of the first page of ten recommended videos; the response nests the rows
     * one level down, under data.data.
     */
    static int firstVideo() {
        return Backend.call("/index/recommend_list?page=1&size=10").getJSONObject("data")
                .getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    static Activity profile(int id) {
        // The id goes in as a String extra, not an int, and the activity is set up and returned
        // without its controller.
        return profile(new Intent().putExtra("id", "" + id)).get();
    }

    static ActivityController<TaHomenActivity> profile(Intent intent) {
        // Setting the class here lets the same helper open plain id intents and ACTION_VIEW share
        // links. The controller is returned so callers can recreate or destroy the activity.
        intent.setClass(RuntimeEnvironment.getApplication(), TaHomenActivity.class);
        return Robolectric.buildActivity(TaHomenActivity.class, intent).setup();
    }

    /** Runs the main looper for two seconds, long enough for the backend's answers to arrive. */
    static void settle() {
        // A fixed two-second wall-clock wait, for checks where nothing on screen changes to wait
        // for, such as asserting an activity did not finish.
        long end = System.currentTimeMillis() + 2000;
        Backend.until(() -> System.currentTimeMillis() > end);
    }

    static boolean shows(Activity activity, String text) {
        // Searches only the activity's own decor view, so text shown in dialogs, which have their
        // own windows, is not found here.
        return Backend.texts(activity.getWindow().getDecorView()).contains(text);
    }

    static int rows(Activity activity, int recyclerId) {
        RecyclerView list = activity.findViewById(recyclerId);
        // Counts the adapter's data, not the laid-out children, so rows scrolled off screen still
        // count; the cast assumes the list uses a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void profileShowsTheUserAndFollowsAndUnfollows() {
        int me = Backend.signIn(mobile());
        JSONObject other = user();
        int id = other.getIntValue("id");
        // The signature is saved with the other user's own token before the profile opens, so the
        // first load already carries it.
        Backend.call("/me/edit?signature=%E6%AF%8F%E5%A4%A9%E6%89%93%E7%90%83&token=" + other.getString("access_token"));
        Activity activity = profile(id);
        // "+关注" appears only once the profile has loaded in the not-followed state, so the checks
        // below see loaded data.
        Backend.until(() -> shows(activity, "+关注"));
        assertTrue(shows(activity, "用户" + id));
        assertTrue(shows(activity, "游条号：" + id));
        assertTrue(shows(activity, "每天打球"));

        // The same button toggles: this first click follows, and the UI switch to "已关注" is awaited
        // before the backend's fans list is checked.
        activity.findViewById(R.id.ta__page_follow).performClick();
        Backend.until(() -> shows(activity, "已关注"));
        assertTrue(follows(me, id));

        activity.findViewById(R.id.ta__page_follow).performClick();
        Backend.until(() -> shows(activity, "+关注"));
        assertFalse(follows(me, id));
    }

    @Test
    public void likesTabShowsAPublicListAndHidesAPrivateOne() {
        Backend.signIn(mobile());
        JSONObject fan = user();
        int video = firstVideo();
        // The fan likes the first recommended video, so the fan's like list should hold exactly
        // that one row.
        Backend.call("/index/video_like?type=1&video_id=" + video + "&token=" + fan.getString("access_token"));
        Activity open = profile(fan.getIntValue("id"));
        Backend.until(() -> rows(open, R.id.ta_like_recycler_view) == 1);
        RecyclerView list = open.findViewById(R.id.ta_like_recycler_view);
        // getChildAt(0) is the first laid-out row, which here is the only one.
        list.getChildAt(0).performClick();
        assertEquals(VideoPlayActivity.class.getName(),
                shadowOf(open).getNextStartedActivity().getComponent().getClassName());

        Activity hidden = profile(10003);
        Backend.until(() -> shows(hidden, "Ta没有公开喜欢列表"));
        assertEquals(10403, Backend.call("/home_page/like_list?other_id=10003&page=1&token=" + token()).getIntValue("status_code"));
    }

    @Test
    public void ownProfileHasNoMoreMenuAndShowsOwnPrivateLikes() {
        int me = Backend.signIn(mobile());
        // Hides the signed-in user's own like list before liking a video, yet the own profile is
        // still expected to list that one like.
        Backend.call("/me/setting?see_like_list=2&token=" + token());
        Backend.call("/index/video_like?type=1&video_id=" + firstVideo() + "&token=" + token());
        Activity activity = profile(me);
        Backend.until(() -> rows(activity, R.id.ta_like_recycler_view) == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.ta_page_geduo).getVisibility());
    }

    @Test
    public void worksTabListsTheUsersVideos() {
        Backend.signIn(mobile());
        // work_nums is read from the backend first, so the expected header and row count follow
        // the seeded data, e.g. 13 works gives "作品 13" and 10 rows, while 4 works gives 4 rows.
        int works = Backend.call("/home_page/index?other_id=10001").getJSONObject("data").getIntValue("work_nums");
        Activity activity = profile(10001);
        Backend.until(() -> shows(activity, "作品 " + works));
        // The Math.min mirrors a first page that holds at most ten rows.
        Backend.until(() -> rows(activity, R.id.ta_product_recycler_view) == Math.min(works, 10));
    }

    @Test
    public void blockFromTheMoreMenuDropsBothFollows() {
        int me = Backend.signIn(mobile());
        JSONObject other = user();
        int id = other.getIntValue("id");
        // Both users follow each other before the profile opens, so blocking must remove two
        // follow relations, not just one.
        Backend.call("/index/follow_user?type=1&follow_id=" + id + "&token=" + token());
        Backend.call("/index/follow_user?type=1&follow_id=" + me + "&token=" + other.getString("access_token"));
        Activity activity = profile(id);
        Backend.until(() -> shows(activity, "已关注"));
        // The blacklist button sits in the bottom sheet that the more button opens, not in the
        // activity's own layout.
        View sheet = openMoreMenu(activity);
        sheet.findViewById(R.id.ta_hmd_share).performClick();
        Backend.until(() -> "已加入黑名单".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(blacklisted(id));
        assertFalse(follows(me, id));
        assertFalse(follows(id, me));
    }

    private static boolean blacklisted(int id) {
        // The blacklist nests its rows under data.data, one level deeper than listHas reads, which
        // is why this test has its own loop; it uses the signed-in user's token.
        JSONArray rows = Backend.call("/me/privacy_setting_blacklist?page=1&token=" + token()).getJSONObject("data").getJSONArray("data");
        for (int i = 0; i < rows.size(); i++) {
            if (rows.getJSONObject(i).getIntValue("id") == id) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void reportAndShareFromTheMoreMenu() {
        Backend.signIn(mobile());
        int id = user().getIntValue("id");
        Activity activity = profile(id);
        Backend.until(() -> shows(activity, "+关注"));
        openMoreMenu(activity).findViewById(R.id.ta_report_share).performClick();
        Backend.until(() -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));

        // Opens the menu again and keeps its view for both QQ clicks below.
        View sheet = openMoreMenu(activity);
        sheet.findViewById(R.id.ta_qq_share).performClick();
        assertEquals("请先安装QQ客户端", ShadowToast.getTextOfLatestToast());
        // Registers a package with the QQ package name in the shadow package manager, so the
        // second click takes the installed path.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        sheet.findViewById(R.id.ta_qq_share).performClick();
        // peek leaves the intent queued, so the getNextStartedActivity call after the wait can
        // still read it.
        Backend.until(() -> {
            Intent sent = shadowOf(activity).peekNextStartedActivity();
            return sent != null && Intent.ACTION_SEND.equals(sent.getAction());
        });
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        // The shared text must carry the user's share link, whose path ends with the profile's id.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("/share/user/" + id));
    }

    private static View openMoreMenu(Activity activity) {
        // DialogFragment.show commits a fragment transaction that runs later, so the looper is
        // idled before the fragment is looked up.
        activity.findViewById(R.id.ta_page_geduo).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment)
                ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("11");
        assertNotNull(sheet);
        // Returns the dialog window's decor view, since the sheet's buttons live in that window,
        // not in the activity's.
        return sheet.getDialog().getWindow().getDecorView();
    }

    @Test
    public void avatarOpensAViewOnlyFullScreenImage() {
        Backend.signIn(mobile());
        int id = user().getIntValue("id");
        Activity activity = profile(id);
        Backend.until(() -> shows(activity, "+关注"));
        activity.findViewById(R.id.ta_avatar).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoImActiivty.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the avatar URL as the "photo" extra, and the test expects it to end in
        // the avatar path for this user's id.
        assertTrue(viewer.getStringExtra("photo").endsWith("/media/cover/avatar-" + id + ".png"));
        Activity photo = Robolectric.buildActivity(PhotoImActiivty.class, viewer).setup().get();
        // Opened this way the viewer hides its change button, and a tap on the image closes it.
        assertEquals(View.GONE, photo.findViewById(R.id.photo_gh).getVisibility());
        photo.findViewById(R.id.photo_head_im).performClick();
        assertTrue(photo.isFinishing());
    }

    @Test
    public void fansListOfAUserAllowsFollowingAFan() {
        int me = Backend.signIn(mobile());
        JSONObject owner = user();
        JSONObject fan = user();
        int id = owner.getIntValue("id");
        int fanId = fan.getIntValue("id");
        // The fan follows the owner through the backend, so the owner's fans list holds exactly
        // this one fan.
        Backend.call("/index/follow_user?type=1&follow_id=" + id + "&token=" + fan.getString("access_token"));
        Activity activity = profile(id);
        Backend.until(() -> shows(activity, "+关注"));
        activity.findViewById(R.id.ta_fans_LL).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaFansConcernsActiivty.class.getName(), intent.getComponent().getClassName());
        Activity fans = Robolectric.buildActivity(TaFansConcernsActiivty.class, intent).setup().get();
        Backend.until(() -> shows(fans, "用户" + fanId));
        // The owner's own nickname is also expected on the fans screen next to the fan's.
        assertTrue(shows(fans, "用户" + id));
        RecyclerView list = fans.findViewById(R.id.ta__fans_rv);
        // The first row is the only fan, and its follow button should make the signed-in user
        // follow that fan.
        list.getChildAt(0).findViewById(R.id.fans_item_attention).performClick();
        Backend.until(() -> follows(me, fanId));
    }

    @Test
    public void aViewLinkOpensTheProfileOfItsUidAndOneWithoutAUidStillOpens() {
        Backend.signIn(mobile());
        int id = user().getIntValue("id");
        // A share link carries the user id in its uid query parameter, and the profile is expected
        // to load that user.
        Activity linked = profile(new Intent(Intent.ACTION_VIEW, Uri.parse(Backend.host() + "/share/user?uid=" + id))).get();
        Backend.until(() -> shows(linked, "游条号：" + id));

        Activity bare = profile(new Intent(Intent.ACTION_VIEW, Uri.parse(Backend.host() + "/share/user"))).get();
        settle();
        // A link without uid must still leave the screen open after the answers have had time to
        // arrive.
        assertFalse(bare.isFinishing());
    }

    @Test
    public void aUsersListsKeepTheUserWhenTheScreenIsMadeAgain() {
        Backend.signIn(mobile());
        JSONObject owner = user();
        JSONObject fan = user();
        int id = owner.getIntValue("id");
        int fanId = fan.getIntValue("id");
        Backend.call("/index/follow_user?type=1&follow_id=" + id + "&token=" + fan.getString("access_token"));
        Backend.call("/index/follow_user?type=1&follow_id=" + fanId + "&token=" + owner.getString("access_token"));
        // The owner publishes one video and likes it, so the works list and the like list each
        // hold one row.
        int video = Backend.publish(owner.getString("access_token"), "work" + id);
        Backend.call("/index/video_like?type=1&video_id=" + video + "&token=" + owner.getString("access_token"));

        ActivityController<TaHomenActivity> home = profile(new Intent().putExtra("id", "" + id));
        Backend.until(() -> rows(home.get(), R.id.ta_product_recycler_view) == 1);
        // recreate() destroys and rebuilds the activity the way a configuration change does, and
        // get() returns the new instance.
        Activity again = home.recreate().get();
        settle();
        assertEquals(1, rows(again, R.id.ta_product_recycler_view));
        assertEquals(1, rows(again, R.id.ta_like_recycler_view));

        // Type 2 with the owner's id opens the fans and follows lists of that user; each holds the
        // one fan, who follows the owner and whom the owner follows back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaFansConcernsActiivty.class)
                .putExtra("ta_fans_concerns_type", 2).putExtra("ta_fans_concerns_other_id", id);
        ActivityController<TaFansConcernsActiivty> lists = Robolectric.buildActivity(TaFansConcernsActiivty.class, intent).setup();
        Backend.until(() -> rows(lists.get(), R.id.ta__fans_rv) == 1);
        Activity made = lists.recreate().get();
        settle();
        assertEquals(1, rows(made, R.id.ta__fans_rv));
        assertEquals(1, rows(made, R.id.ta__follow_rv));
    }

    @Test
    public void feedProfileOffersTheMoreMenuAgainAfterTheOwnProfile() {
        int me = Backend.signIn(mobile());
        Backend.publish(token(), "mine" + me);
        // The second recommended video is read before the feed opens; the test expects it to be
        // item 1 of the vertical pager.
        JSONObject next = Backend.call("/index/recommend_list?page=1&size=10").getJSONObject("data").getJSONArray("data").getJSONObject(1);
        MainTabActivity main = (MainTabActivity) Backend.feed("mine" + me);
        TextView name = main.findViewById(R.id.ta_name);
        // Page 1 of the main pager shows the profile of the video on screen, here the signed-in
        // user's own video.
        main.viewPager.setCurrentItem(1);
        Backend.until(() -> name.getText().toString().equals("用户" + me));
        assertEquals(View.GONE, main.findViewById(R.id.ta_page_geduo).getVisibility());

        main.viewPager.setCurrentItem(0);
        ((VerticalViewPager) main.findViewById(R.id.verticalviewpager)).setCurrentItem(1);
        // Waits until the feed shows the next video before switching back to its author's profile.
        Backend.until(() -> Backend.page(main, next.getString("title")) != null);
        main.viewPager.setCurrentItem(1);
        Backend.until(() -> name.getText().toString().equals(next.getString("author_nickname")));
        // The more button must come back for someone else's profile after the own profile hid it.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ta_page_geduo).getVisibility());
    }

    @Test
    public void leavingTheProfilesBeforeTheirAnswersArriveDoesNotCrash() {
        Backend.signIn(mobile());
        int id = user().getIntValue("id");
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        TextView name = main.get().findViewById(R.id.ta_name);
        // Waits until the feed and the profile name have loaded, so the requests made inside the
        // block are new ones.
        Backend.until(() -> name.getText().length() > 0 && Backend.page(main.get(), firstTitle()) != null);
        synchronized (Backend.store()) { // the backend answers only once the user has left
            main.get().findViewById(R.id.main_tab_mine).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            main.get().viewPager.setCurrentItem(1);
            // The main screen and a new profile are destroyed while the backend is held, so their
            // answers arrive only after both are gone.
            main.pause().stop().destroy();
            profile(new Intent().putExtra("id", "" + id)).pause().stop().destroy();
        }
        // Lets the late answers reach the destroyed screens; the test passes if nothing throws.
        settle();
    }

    static String firstTitle() {
        // The same first-page query as firstVideo, but it reads the title used to find the page in
        // the feed.
        return Backend.call("/index/recommend_list?page=1&size=10").getJSONObject("data")
                .getJSONArray("data").getJSONObject(0).getString("title");
    }
}
