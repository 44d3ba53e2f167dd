/*
 * Robolectric tests that drive the settings screens against the in-process Backend and then read
 * the server's side back with token-bearing HTTP calls. The screens covered are account id
 * copying, third-party binding, privacy, blacklist, push, general settings, feedback with photos,
 * cache, logout and about. A test that needs a user calls signIn first, which stores the session
 * token in the token field; call appends that field to every path, so call is only meaningful
 * after signIn. Screens are built with Robolectric.buildActivity and clicked through click or
 * guardedClick, and asynchronous results are awaited with Backend.until before asserting. Helpers
 * such as next, answerPlatform and clickInDialog perform by hand the activity-start, result and
 * dialog steps that Robolectric records but does not run on its own.
 */
package com.melvilia.yxtt.ui.mine.setting;

import com.melvilia.yxtt.AppTestRunner;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.melvilia.yxtt.Backend;
import com.melvilia.yxtt.MainTabActivity;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.YXTTApplication;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.eventbus.TakePhotoEvent;
import com.melvilia.yxtt.common.utils.takephoto.TakePhotoActivity;
import com.melvilia.yxtt.common.utils.utils.PathUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SettingsTest {

    /**
     * Seed for unique phone numbers: 13910000000 plus a clock-derived multiple of 10 below
     * 80,000,000. For example, millis 1,700,000,000,123 gives /10 = 170,000,000,012, then
     * %8,000,000 = 12, then *10 = 120, so the first signIn uses 13910000121. The largest start is
     * 13989999990, so numbers always keep 11 digits.
     */
    private static final AtomicLong MOBILES = new AtomicLong(13910000000L + (System.currentTimeMillis() / 10) % 8000000 * 10);
    /**
     * Access token of the user signed in by signIn; call appends it to every request, so it stays
     * null until signIn runs.
     */
    private String token;

    @Before
    public void setUp() {
        // The tests rely on seeded data on this backend, such as account 10002 with the password
        // used in the privacy test.
        Backend.start();
    }

    @Test
    public void settingsAndSecurityCopyTheAccountId() {
        signIn();
        // The account id is read from the server, so the clipboard checks compare against the real
        // value.
        String account = call("/auth/me").getJSONObject("data").getString("account");
        // Tapping the account row on the settings screen is expected to copy the account id.
        click(Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.yth_rl));
        assertEquals(account, clipboard());
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).clearPrimaryClip();
        Activity activity = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        // The label R.id.security_ytma_tv reading 去设置 is taken as the sign that the security
        // screen has loaded the user's data.
        Backend.until(() -> text(activity, R.id.security_ytma_tv).equals("去设置"));
        assertEquals(account, text(activity, R.id.security_yth_tv));
        click(activity.findViewById(R.id.security_yth));
        assertEquals(account, clipboard());
    }

    @Test
    public void bindsAndUnbindsQq() {
        signIn();
        // The binding button checks for the app's package, so it is registered with the shadow
        // package manager first; the refusal test shows what a missing app does.
        installApp("com.tencent.mobileqq");
        Activity activity = Robolectric.buildActivity(OtherLandingActivty.class).setup().get();
        Backend.until(() -> text(activity, R.id.qqtv).equals("未绑定"));
        // The click starts the platform login for a result; answerPlatform replays a successful
        // answer with an openid made unique by the current MOBILES value.
        click(activity.findViewById(R.id.other_Landing_qq));
        answerPlatform(activity, "qq-openid-" + MOBILES.get());
        Backend.until(() -> text(activity, R.id.qqtv).equals("已绑定"));
        // The server reports a bound account as the string 1, and as 0 once unbound.
        assertEquals("1", call("/me/third_account").getJSONObject("data").getString("qq"));

        // A second click on a bound account unbinds without another platform round trip.
        click(activity.findViewById(R.id.other_Landing_qq));
        Backend.until(() -> text(activity, R.id.qqtv).equals("未绑定"));
        assertEquals("0", call("/me/third_account").getJSONObject("data").getString("qq"));
    }

    @Test
    public void bindingIsRefusedForAnotherUsersAccountOrAMissingApp() {
        signIn();
        // Only the package for the weixin row is installed, so the sina row below takes the
        // missing-app path.
        installApp("com.tencent.mm");
        Activity activity = Robolectric.buildActivity(OtherLandingActivty.class).setup().get();
        Backend.until(() -> text(activity, R.id.weixintv).equals("未绑定"));
        click(activity.findViewById(R.id.other_Landing_wx));
        // This openid is expected to be bound to another user already, so binding is refused with
        // a toast, the label stays 未绑定 and the server keeps 0.
        answerPlatform(activity, "wx-openid-10004");
        Backend.until(() -> "该账号已绑定其他用户".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未绑定", text(activity, R.id.weixintv));
        assertEquals("0", call("/me/third_account").getJSONObject("data").getString("weixin"));

        // With no app installed for the sina row, the click shows a toast and starts no activity
        // for a result.
        click(activity.findViewById(R.id.other_Landing_sina));
        assertEquals("您还未安装微博，请安装微博后再登陆。", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void privacyShowsTheSettingsAndWhoSeeMeMakesTheLikesPrivate() {
        int me = signIn();
        // Seeded account 10002 signs in directly to act as a viewer of this user's like list.
        String viewer = Backend.call("/user/account_pwd_login?account=10002&password=pass1234").getJSONObject("data").getString("access_token");
        String likesOfMe = "/home_page/like_list?other_id=" + me + "&token=" + viewer;
        // Under the default setting the viewer may read the likes (200); the same request must get
        // 10403 once the list is restricted.
        assertEquals(200, Backend.call(likesOfMe).getIntValue("status_code"));
        Activity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        Backend.until(() -> text(privacy, R.id.privacy_like_list_tv).equals("所有人"));
        SwitchCompat download = privacy.findViewById(R.id.privacy_switch);
        // Downloads start enabled; each click flips download_video on the server, and the test
        // waits until it changes.
        assertTrue(download.isChecked());
        download.performClick();
        Backend.until(() -> call("/me/privacy_setting").getJSONObject("data").getIntValue("download_video") == 0);
        // A new PrivacyActivity instance shows the switch off, proving the setting survives beyond
        // the first screen.
        Activity reopened = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        Backend.until(() -> text(reopened, R.id.privacy_like_list_tv).equals("所有人"));
        assertFalse(((SwitchCompat) reopened.findViewById(R.id.privacy_switch)).isChecked());
        // Turns downloads back on so the rest of the test starts from the default.
        download.performClick();
        Backend.until(() -> call("/me/privacy_setting").getJSONObject("data").getIntValue("download_video") == 1);

        // next clicks the row and builds the activity it started, the picker for who may see the
        // likes.
        Activity whoSeeMe = next(privacy, R.id.privacy_like_list);
        RecyclerView list = whoSeeMe.findViewById(R.id.wholike_rv);
        // Picks adapter position 1; confirming it stores see_like_list as 2, and the viewer's
        // request then gets 10403.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The right title button confirms the choice and closes the picker.
        click(whoSeeMe.findViewById(R.id.right_title));
        Backend.until(whoSeeMe::isFinishing);
        assertEquals("2", call("/me/privacy_setting").getJSONObject("data").getString("see_like_list"));
        assertEquals(10403, Backend.call(likesOfMe).getIntValue("status_code"));
    }

    @Test
    public void confirmingWhoSeeMeUnchangedKeepsTheLikesPublic() {
        signIn();
        Activity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        Backend.until(() -> text(privacy, R.id.privacy_like_list_tv).equals("所有人"));
        Activity whoSeeMe = next(privacy, R.id.privacy_like_list);
        click(whoSeeMe.findViewById(R.id.right_title));
        Backend.until(whoSeeMe::isFinishing);
        // Confirming without a new pick keeps see_like_list at 1, the value shown as 所有人.
        assertEquals("1", call("/me/privacy_setting").getJSONObject("data").getString("see_like_list"));
    }

    @Test
    public void blacklistUnblocksAUser() {
        signIn();
        // Blocks seeded user 10002 through the API with type=1, so the blacklist screen has one
        // row to show.
        call("/home_page/blacklist?blacklist_id=10002&type=1");
        Activity activity = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
        Backend.until(() -> Backend.texts(activity.getWindow().getDecorView()).contains("阿杰"));
        // The click goes through guardedClick, so at least 510 ms pass before the unblock button
        // is pressed.
        guardedClick(activity.findViewById(R.id.black_jclh));
        Backend.until(() -> "已移出黑名单".equals(ShadowToast.getTextOfLatestToast()));
        // The nested data array is the list of blocked users, which must be empty after
        // unblocking.
        assertEquals(0, call("/me/privacy_setting_blacklist").getJSONObject("data").getJSONArray("data").size());
    }

    @Test
    public void pushOffAsksFirstAndOnlyTheConfirmTurnsItOff() {
        signIn();
        // All four notice prefs start at 1, so the main switch is on and each per-type switch has
        // a known start.
        for (String key : new String[]{"receive_notice", "comment_notice", "like_notice", "follow_notice"}) {
            prefs().setString(key, "1");
        }
        FragmentActivity activity = Robolectric.buildActivity(PushActivity.class).setup().get();
        SwitchCompat push = activity.findViewById(R.id.set_push_switch);

        // Turning the switch off first opens a NoticeDialog; cancelling must leave the switch
        // checked.
        push.performClick();
        clickInDialog(activity, R.id.notice_cancel);
        assertTrue(push.isChecked());
        // Lets network work from the first attempt finish before the second attempt.
        Backend.until(Backend::networkIdle);
        push.performClick();
        // Confirming writes receive_notice 0 to both prefs and server and hides the per-type list.
        clickInDialog(activity, R.id.notice_confirm);
        Backend.until(() -> "0".equals(prefs().getString("receive_notice")));
        assertFalse(push.isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.set_notice_list).getVisibility());
        assertEquals("0", call("/me/notice_setting").getJSONObject("data").getString("receive_notice"));

        // A per-type switch changes only its own key: comment_notice goes to 0 while like_notice
        // stays 1.
        click(activity.findViewById(R.id.set_comment_switch));
        Backend.until(() -> "0".equals(prefs().getString("comment_notice")));
        assertEquals("0", call("/me/notice_setting").getJSONObject("data").getString("comment_notice"));
        assertEquals("1", call("/me/notice_setting").getJSONObject("data").getString("like_notice"));
    }

    @Test
    public void generalSettingsFollowTheServerAndSendAChange() {
        signIn();
        // The test starts from whatever the server holds now, so it passes from either starting
        // value.
        String before = call("/me/general_setting").getJSONObject("data").getString("no_wifi_autoplay");
        Activity activity = Robolectric.buildActivity(CurrencyActivity.class).setup().get();
        SwitchCompat wifi = activity.findViewById(R.id.currency_wifi_switch);
        // The screen counts as loaded once the server value has been mirrored into the
        // YXTT_no_wifi_autoplay pref.
        Backend.until(() -> before.equals(prefs().getString("YXTT_no_wifi_autoplay")));
        assertEquals("1".equals(before), wifi.isChecked());

        wifi.performClick();
        // Expected value after one click: 1 becomes 0, and anything else becomes 1.
        String after = "1".equals(before) ? "0" : "1";
        Backend.until(() -> after.equals(prefs().getString("YXTT_no_wifi_autoplay")));
        assertEquals(after, call("/me/general_setting").getJSONObject("data").getString("no_wifi_autoplay"));
    }

    @Test
    public void feedbackUploadsTheScreenshotAndSendsIt() throws Exception {
        int me = signIn();
        Activity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Submitting with an empty question is refused with a toast and sends nothing.
        guardedClick(activity.findViewById(R.id.feedback_submit));
        assertEquals("请描述你遇到的问题", ShadowToast.getTextOfLatestToast());

        // A TakePhotoEvent with RESULT_OK and the path of the PNG from screenshot is posted on the
        // default EventBus, where the feedback screen receives it as a screenshot.
        TakePhotoEvent photo = new TakePhotoEvent();
        photo.code = Activity.RESULT_OK;
        photo.photoPath = screenshot();
        EventBus.getDefault().post(photo);
        // Adding the user id makes the question unique to this user, so feedbackOf finds the right
        // entry.
        String question = "播放卡顿 " + me;
        ((EditText) activity.findViewById(R.id.feedback_question)).setText(question);
        ((EditText) activity.findViewById(R.id.feedback_contact)).setText("qq 12345");
        ViewGroup screenshots = activity.findViewById(R.id.feedback_img_layout);
        // The first thumbnail reaching full alpha is taken as the sign that its upload has
        // finished before submitting.
        Backend.until(() -> screenshots.getChildAt(0).getAlpha() == 1f);
        guardedClick(activity.findViewById(R.id.feedback_submit));
        Backend.until(activity::isFinishing);
        // No endpoint lists feedback, so feedbackOf reads the entry straight from the backend's
        // store.
        JSONObject sent = feedbackOf(me);
        assertEquals(question, sent.getString("question"));
        assertEquals("qq 12345", sent.getString("contact"));
        String url = sent.getString("screenshots");
        // The stored url must sit under the host's /Feedback/ folder for the current month,
        // written as six digits with the year first.
        assertTrue(url, url.startsWith(Backend.host() + "/Feedback/" + new SimpleDateFormat("yyyyMM").format(new Date()) + "/"));
        // Opening the url and reading at least one byte proves that the uploaded file is served.
        assertTrue(new java.net.URL(url).openStream().read() >= 0);
    }

    @Test
    public void aPhotoPickedOrTakenWithoutCroppingReachesTheFeedbackAndAnInterruptedAskCloses() throws Exception {
        signIn();
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Launching with false starts TakePhotoActivity; its intent is kept in camera and reused
        // twice below.
        TakePhotoActivity.launchToTakePhoto(feedback, false);
        Intent camera = shadowOf(feedback).getNextStartedActivity();
        TakePhotoActivity asking = Robolectric.buildActivity(TakePhotoActivity.class, camera).setup().get();
        // An empty permission result, as from an interrupted request, must close the activity.
        asking.onRequestPermissionsResult(0, new String[0], new int[0]);
        assertTrue(asking.isFinishing());

        // Storage and camera permissions are granted before the gallery and camera runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        TakePhotoActivity.launchToGallery(feedback, false, true, 1);
        TakePhotoActivity gallery = Robolectric.buildActivity(TakePhotoActivity.class, shadowOf(feedback).getNextStartedActivity()).setup().get();
        // Answers the gallery pick with the PNG's file uri; without cropping, the activity
        // finishes at once.
        shadowOf(gallery).receiveResult(shadowOf(gallery).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(screenshot()))));
        assertTrue(gallery.isFinishing());

        // A second instance built from the saved camera intent now starts the capture intent.
        TakePhotoActivity shot = Robolectric.buildActivity(TakePhotoActivity.class, camera).setup().get();
        Intent capture = shadowOf(shot).getNextStartedActivity();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture intent names its output through EXTRA_OUTPUT; copying the PNG into the image
        // directory under that name provides the file the capture result refers to.
        Files.copy(new File(screenshot()).toPath(), new File(PathUtils.getImagePath(shot), output.getLastPathSegment()).toPath());
        shadowOf(shot).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(shot.isFinishing());
        ViewGroup screenshots = feedback.findViewById(R.id.feedback_img_layout);
        // The gallery photo and the camera photo must both reach full alpha among the three
        // children of the screenshot row.
        Backend.until(() -> screenshots.getChildCount() == 3
                && screenshots.getChildAt(0).getAlpha() == 1f && screenshots.getChildAt(1).getAlpha() == 1f);
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheDirectory() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File junk = new File(context.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // 64 KiB of zeros, so the size label is expected to start with 64 before clearing and
            // not after.
            out.write(new byte[64 * 1024]);
        }
        Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(text(activity, R.id.set_cache).startsWith("64"));
        click(activity.findViewById(R.id.set_cache_rl));
        // The clear is synchronous: the file is gone and the toast is shown as soon as the main
        // looper idles inside click.
        assertFalse(junk.exists());
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(text(activity, R.id.set_cache).startsWith("64"));
    }

    @Test
    public void logoutEndsTheLoginOnTheServerAndClearsThePrefs() {
        signIn();
        Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(activity.findViewById(R.id.set_exit_landing_rl));
        // Cancelling the confirm dialog keeps the session valid, so the server still answers 200.
        clickText(ShadowDialog.getLatestDialog(), "取消");
        assertEquals(200, call("/auth/me").getIntValue("status_code"));

        click(activity.findViewById(R.id.set_exit_landing_rl));
        clickText(ShadowDialog.getLatestDialog(), "确定");
        // Confirming clears the stored token, and the server then answers 10012 for the old token.
        Backend.until(() -> prefs().getString("Login_access_token").isEmpty());
        assertEquals(10012, call("/auth/me").getIntValue("status_code"));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), restart.getComponent().getClassName());
        // Logout restarts MainTabActivity with FLAG_ACTIVITY_CLEAR_TASK, so the old task's
        // activities are dropped.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void aboutShowsTheVersionCopiesTheAddressAndChecksForUpdates() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        Activity activity = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        // The version label is the fixed prefix followed by the package's versionName.
        assertEquals("游戏头条V" + version, text(activity, R.id.about_me_version));
        click(activity.findViewById(R.id.about_me_copy_Email));
        assertEquals("feedback@contact.example", clipboard());

        click(activity.findViewById(R.id.about_me_update));
        // Without storage permission the update check shows a dialog explaining why, and the
        // dialog is found by its text.
        assertTrue(Backend.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("你不给储存权限，我们干不了事！"));

        // After granting storage, the check runs and reports that the app is up to date.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity.findViewById(R.id.about_me_update));
        Backend.until(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Signs in with the next number from MOBILES, keeps the new token and stores the server's
     * account in the login_account pref. Returns the user id from Backend.signIn.
     */
    private int signIn() {
        int id = Backend.signIn(String.valueOf(MOBILES.incrementAndGet()));
        token = prefs().getString("Login_access_token");
        prefs().setString("login_account", call("/auth/me").getJSONObject("data").getString("account"));
        return id;
    }

    /**
     * Joins the token with ? or & depending on whether the path already has a query. For example,
     * /me/privacy_setting becomes /me/privacy_setting?token=…, while
     * /home_page/blacklist?blacklist_id=10002&type=1 gets &token=….
     */
    private JSONObject call(String path) {
        return Backend.call(path + (path.contains("?") ? "&" : "?") + "token=" + token);
    }

    private static PreferenceUtils prefs() {
        return PreferenceUtils.getInstance(YXTTApplication.getContext());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Text of the first item of the primary clip; it fails if nothing has been copied yet.
     */
    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Clicks a view, takes the intent it started and builds that activity, because Robolectric
     * only records started activities.
     */
    private static Activity next(Activity from, int clicked) {
        click(from.findViewById(clicked));
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The class is loaded by name from the intent's component; a name that is not found
            // fails the test with an AssertionError.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Sleeps 510 ms of real time before clicking, for the buttons that these tests press only
     * after more than half a second.
     */
    private static void guardedClick(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        click(view);
    }

    /** Clicks and lets the main looper run, as ButterKnife's bindings ignore a click until it has. */
    private static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Registers a bare PackageInfo so that package lookups for this name succeed.
     */
    private static void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Takes the activity-for-result that the click started and answers it with RESULT_OK and
     * openid, name and screen_name extras. Both names come from the openid's hashCode; screen_name
     * uses abs of the remainder, which keeps the suffix within 0 to 999.
     */
    private static void answerPlatform(Activity activity, String openid) {
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent data = new Intent().putExtra("openid", openid).putExtra("name", "tp" + openid.hashCode())
                .putExtra("screen_name", "三方" + Math.abs(openid.hashCode() % 1000));
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);
    }

    /**
     * Idles first so the dialog fragment tagged 1 is attached, clicks the button in its view, then
     * idles again so the click's effects run.
     */
    private static void clickInDialog(FragmentActivity activity, int id) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NoticeDialog dialog = (NoticeDialog) activity.getSupportFragmentManager().findFragmentByTag("1");
        dialog.getView().findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Finds the view by its label under the dialog's decor view and clicks it, without idling the
     * looper.
     */
    private static void clickText(Dialog dialog, String label) {
        View view = Backend.find(dialog.getWindow().getDecorView(), label);
        view.performClick();
    }

    /**
     * Writes a 40x40 ARGB_8888 bitmap as a quality-100 PNG to crop.png in the cache directory and
     * returns its path. Each call overwrites the same file.
     */
    private static String screenshot() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** The feedback the in-process backend recorded for the user (no endpoint lists it). */
    @SuppressWarnings("unchecked")
    private static JSONObject feedbackOf(int user) throws Exception {
        // Iterates while holding the store's monitor; the first entry whose user_id matches is
        // returned.
        synchronized (Backend.store()) {
            for (Object o : (List<Object>) Backend.store("feedback")) {
                JSONObject entry = new JSONObject((Map<String, Object>) o);
                if (entry.getIntValue("user_id") == user) {
                    return entry;
                }
            }
        }
        // Reached only when no stored entry belongs to the user.
        throw new AssertionError("no feedback from " + user);
    }
}
