/*
 * Robolectric tests drive the login screens against the backend that setUp starts: one-tap login
 * with the SIM line number, the permission gate, WeChat and Weibo logins through faked auth
 * results, password and SMS login, the hidden server switch and the agreement links. Each test
 * builds an activity, acts on it through click(), which idles the main looper so posted work runs,
 * then follows started intents with next() and checks toasts, preferences and backend state
 * through Backend.call. PasswordTest and PhoneBindingTest import the static helpers. Random mobile
 * numbers from newMobile() keep each test's user apart from earlier ones.
 */
package com.melvilia.yxtt.ui.mine.login;

import com.melvilia.yxtt.AppTestRunner;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.melvilia.yxtt.Backend;
import com.melvilia.yxtt.MainTabActivity;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.http.HttpUrl;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.utils.GeneralMethod;
import com.melvilia.yxtt.common.utils.utils.PermissionUtil;
import com.melvilia.yxtt.ui.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class LoginTest {

    /**
     * Unseeded and shared by every helper, so each run signs up numbers not used in earlier runs.
     */
    private static final Random RANDOM = new Random();
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Runs before each test so every Backend.call and Backend.until below has a backend to
        // reach.
        Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    static String newMobile() {
        // The offset keeps the suffix at exactly eight digits (10000000 to 99999999), so the
        // number always has eleven digits; nextInt giving 2345678 yields "13912345678".
        return "139" + (10000000 + RANDOM.nextInt(90000000));
    }

    /**
     * Reads the same preference store the app writes, so tests see Login_access_token, login_id
     * and the YXTT_* keys the app saved.
     */
    static String pref(String key) {
        return PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).getString(key);
    }

    static Intent next(Activity activity) {
        // Peeking first leaves the intent queued while Backend.until waits for it;
        // getNextStartedActivity then removes it, so a second call waits for the next start.
        Backend.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        // Compares class names, so the intent needs an explicit component; an intent with none
        // fails with a NullPointerException rather than an assertion message.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    static JSONObject me() {
        // Asks the backend who owns the app's stored token, so it reflects whatever login the app
        // last saved.
        return Backend.call("/auth/me?token=" + pref("Login_access_token")).getJSONObject("data");
    }

    /** The app holds the signed-in user: login_id, the YXTT_* preferences from /auth/me, and its push id on the backend. */
    static void assertHoldsTheUser() {
        // login_id is checked at once, while YXTT_id and the push id are waited for, since the
        // test expects them to be filled in later than the token.
        String id = me().getString("id");
        assertEquals(id, pref("login_id"));
        Backend.until(() -> id.equals(pref("YXTT_id"))
                && JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()).equals(me().getString("jpush_reg_id")));
    }

    private static void line(Context context, String number) {
        // Sets the number the telephony shadow reports as the SIM's line number; null and "" are
        // passed through unchanged.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(number);
    }

    private LoginActivity loginScreen() {
        // setup() runs the activity through create, start and resume, so its views exist when the
        // test clicks them.
        return Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get();
    }

    private void install(String packageName) {
        // A bare PackageInfo with only the name is enough for the package manager shadow to report
        // the app as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void oneTapLoginSignsInWithTheSimNumber() {
        String mobile = newMobile();
        // With every permission granted, JudgementLanding skips the settings prompt tested below.
        shadowOf(app).grantPermissions(PermissionUtil.ALL_PERMISSIONS);
        line(app, "+86" + mobile);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GeneralMethod.JudgementLanding(caller);
        // JudgementLanding only starts an activity, so the gate intent is read back from the
        // caller and launched by hand.
        Intent gate = shadowOf(caller).getNextStartedActivity();
        assertOpens(PhoneLoginActivity.class, gate);
        ActivityController<PhoneLoginActivity> controller = Robolectric.buildActivity(PhoneLoginActivity.class, gate);
        // Set on the activity's own context before setup(), so the number is present when the
        // screen builds its label during create.
        line(controller.get(), "+86" + mobile);
        PhoneLoginActivity screen = controller.setup().get();
        // The label masks the middle digits: for "13912345678" it reads 使用本机号码:139****5678一键登录,
        // first three digits, four stars, then the digits from index 7.
        assertTrue(Backend.texts(screen.getWindow().getDecorView())
                .contains("使用本机号码:" + mobile.substring(0, 3) + "****" + mobile.substring(7) + "一键登录"));
        // The number is not bound yet, so the login below has to create the user.
        assertEquals(0, Backend.call("/user/check_mobile_bind?mobile=" + mobile).getJSONObject("data").getIntValue("is_bind"));

        // The agreement box must be ticked before the login button, as
        // oneTapLoginNeedsTheAgreementTicked shows.
        click(screen, R.id.phone_checkbox);
        click(screen, R.id.phone_login_bt);

        assertOpens(MainTabActivity.class, next(screen));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(mobile, me().getString("mobile"));
        assertHoldsTheUser();
    }

    @Test
    public void loginGateAsksForPermissionsThenFallsBackWithoutALineNumber() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GeneralMethod.JudgementLanding(caller);
        // Without permissions the gate sends the user to the app details settings page and shows
        // the 请授权 toast instead of a login screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(caller).getNextStartedActivity().getAction());
        assertEquals("请授权", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(PermissionUtil.ALL_PERMISSIONS);
        // With permissions but an empty line number the gate falls back to LoginActivity rather
        // than one-tap login.
        line(app, "");
        GeneralMethod.JudgementLanding(caller);
        assertOpens(LoginActivity.class, shadowOf(caller).getNextStartedActivity());
    }

    @Test
    public void oneTapLoginNeedsTheAgreementTicked() {
        String mobile = newMobile();
        shadowOf(app).grantPermissions(PermissionUtil.ALL_PERMISSIONS);
        ActivityController<PhoneLoginActivity> controller = Robolectric.buildActivity(PhoneLoginActivity.class,
                new Intent(app, PhoneLoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        line(controller.get(), mobile);
        PhoneLoginActivity screen = controller.setup().get();
        click(screen, R.id.phone_login_bt);
        assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast());
        // Nothing is started and the number stays unbound, so the untick check runs before any
        // backend call.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(0, Backend.call("/user/check_mobile_bind?mobile=" + mobile).getJSONObject("data").getIntValue("is_bind"));
    }

    @Test
    public void oneTapLoginOpensWithAMissingOrShortLineNumber() {
        shadowOf(app).grantPermissions(PermissionUtil.ALL_PERMISSIONS);
        // Each pair is a line number and the label expected for it: null shows only stars, and the
        // five-digit 10086 shows its first three digits followed by stars.
        String[][] shown = {{null, "使用本机号码:****一键登录"}, {"10086", "使用本机号码:100****一键登录"}};
        for (String[] number : shown) {
            ActivityController<PhoneLoginActivity> controller = Robolectric.buildActivity(PhoneLoginActivity.class,
                    new Intent(app, PhoneLoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            line(controller.get(), number[0]);
            assertTrue(Backend.texts(controller.setup().get().getWindow().getDecorView()).contains(number[1]));
        }
    }

    @Test
    public void weChatLoginCreatesTheUserAndKeepsItsId() {
        // The WeChat button only starts authorization when this package is reported as installed.
        install("com.tencent.mm");
        String openid = "wx-test-" + newMobile();
        LoginActivity screen = loginScreen();
        click(screen, R.id.checkbox);
        guardedTap(screen, R.id.wechat_login_iv);
        Intent auth = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.tencent.mm", auth.getPackage());
        // Feeds the auth screen's result straight back to the login screen, with the openid as the
        // account and the screen name and gender as profile data.
        shadowOf(screen).receiveResult(auth, Activity.RESULT_OK,
                new Intent().putExtra("openid", openid).putExtra("screen_name", "微信新人").putExtra("gender", "女"));

        assertOpens(MainTabActivity.class, next(screen));
        JSONObject me = me();
        assertEquals("微信新人", me.getString("nickname"));
        // The gender extra 女 is expected to be stored as sex 2.
        assertEquals(2, me.getIntValue("sex"));
        assertHoldsTheUser();
        // The third-party account list reports weixin as "1" once this openid is linked to the new
        // user.
        assertEquals("1", Backend.call("/me/third_account?token=" + pref("Login_access_token")).getJSONObject("data").getString("weixin"));
    }

    @Test
    public void weiboLoginNeedsOnlyWeiboInstalled() {
        LoginActivity screen = loginScreen();
        click(screen, R.id.checkbox);
        guardedTap(screen, R.id.sina_login_iv);
        // Before the package is installed the tap only shows the install toast and starts nothing.
        assertEquals("您还未安装微博，请安装微博后再登陆。", ShadowToast.getTextOfLatestToast());

        install("com.sina.weibo");
        guardedTap(screen, R.id.sina_login_iv);
        Intent auth = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(auth, Activity.RESULT_OK,
                new Intent().putExtra("openid", "wb-test-" + newMobile()).putExtra("screen_name", "微博新人"));

        assertOpens(MainTabActivity.class, next(screen));
        assertEquals("1", Backend.call("/me/third_account?token=" + pref("Login_access_token")).getJSONObject("data").getString("weibo"));
    }

    static void guardedTap(Activity activity, int id) {
        try {
            // Pauses 510 ms of real time before the tap, so repeated taps in one test are spaced
            // at least that far apart.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of letting the tap go ahead early.
            throw new AssertionError(e);
        }
        click(activity, id);
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static String requestCode(Activity activity, int button, String mobile) {
        click(activity, button);
        // The code is read from the backend's own record of what it sent, so the test waits until
        // that record exists.
        Backend.until(() -> backend.Server.verifyCode(mobile) != null);
        return backend.Server.verifyCode(mobile);
    }

    static void confirmDialog() {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        // Finds views whose text contains 确定 in the newest dialog; with none found, get(0) throws.
        root.findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    static void click(View view) {
        // Idling the main looper runs whatever the click posted, such as toasts, dialogs or
        // activity starts, before the caller asserts.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void passwordLoginOpensTheMainScreen() {
        String mobile = newMobile();
        // The user and password are set up through the backend, so only the password screen itself
        // is under test.
        Backend.signIn(mobile);
        Backend.call("/user/set_password?token=" + pref("Login_access_token") + "&password=secret88");
        LoginActivity login = loginScreen();
        click(login, R.id.checkbox);
        // The title bar's right button opens PasswordActivity.
        guardedTap(login, R.id.right_title);
        PasswordActivity screen = Robolectric.buildActivity(PasswordActivity.class, next(login)).setup().get();

        type(screen, R.id.password_account, mobile);
        type(screen, R.id.password_pwd, "wrong999");
        guardedTap(screen, R.id.password_login_tv);
        // The refusal toast arrives after the backend answers, so it is waited for, and no screen
        // may open.
        Backend.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());

        type(screen, R.id.password_pwd, "secret88");
        guardedTap(screen, R.id.password_login_tv);
        assertOpens(MainTabActivity.class, next(screen));
        assertEquals(mobile, me().getString("mobile"));
        assertHoldsTheUser();
    }

    @Test
    public void smsLoginSignsUpANewNumber() {
        String mobile = newMobile();
        LoginActivity login = loginScreen();
        click(login, R.id.checkbox);
        click(login, R.id.phone_login_tv);
        VerificationActivity screen = Robolectric.buildActivity(VerificationActivity.class, next(login)).setup().get();

        type(screen, R.id.verification_phone, mobile);
        String code = requestCode(screen, R.id.verification_code_bt, mobile);
        // Chooses a code that surely differs from the real one: "1111" when the real code is
        // "0000", otherwise "0000".
        type(screen, R.id.verification_code, code.equals("0000") ? "1111" : "0000");
        guardedTap(screen, R.id.verification_bt);
        Backend.until(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // The rejected code must not have created the account.
        assertEquals(0, Backend.call("/user/check_mobile_bind?mobile=" + mobile).getJSONObject("data").getIntValue("is_bind"));

        type(screen, R.id.verification_code, code);
        guardedTap(screen, R.id.verification_bt);
        assertOpens(MainTabActivity.class, next(screen));
        assertEquals(mobile, me().getString("mobile"));
        assertHoldsTheUser();
    }

    @Test
    public void nineLogoTapsSwitchTheServer() {
        // HttpUrl.HOST and H5_HOST are static and shared by later tests, so they are saved here
        // and restored in finally even if an assertion fails.
        String host = HttpUrl.HOST;
        String h5 = HttpUrl.H5_HOST;
        try {
            LoginActivity login = loginScreen();
            // Eight taps must open nothing; only the ninth opens the server switch screen.
            for (int i = 0; i < 8; i++) {
                click(login, R.id.lond_icon);
            }
            assertNull(shadowOf(login).getNextStartedActivity());
            click(login, R.id.lond_icon);
            SwitchServerActiviy screen = Robolectric.buildActivity(SwitchServerActiviy.class, next(login)).setup().get();
            RecyclerView list = screen.findViewById(R.id.sever_rv);
            // Without a measure and layout pass the RecyclerView creates no view holders, and
            // findViewHolderForAdapterPosition would return null.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 1000);
            // Picks the list's second entry before confirming.
            click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.LLBox));
            click(screen, R.id.sever_bt);
            assertTrue(screen.isFinishing());
            // Confirming writes the chosen entry into both static hosts, with the H5 host built
            // from the API host.
            assertEquals("https://api.host.example", HttpUrl.HOST);
            assertEquals("https://api.host.example/discover/index.html", HttpUrl.H5_HOST);
        } finally {
            HttpUrl.HOST = host;
            HttpUrl.H5_HOST = h5;
        }
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        LoginActivity login = loginScreen();
        click(login, R.id.login_yhxy);
        Intent intent = next(login);
        assertOpens(WebViewActivity.class, intent);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertTrue(Backend.texts(page.getWindow().getDecorView()).contains("用户协议"));
        // The user agreement link loads the agreement page into the web view and shows its title.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/discover/user_agreement.html"));

        click(login, R.id.login_ysxy);
        // The privacy link passes its page to the next screen through the "url" extra, so checking
        // the intent is enough.
        assertTrue(next(login).getStringExtra("url").endsWith("/discover/privacy_agreement.html"));
    }
}
