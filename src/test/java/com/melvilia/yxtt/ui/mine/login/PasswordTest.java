/*
 * Tests the password flows across account security, SMS verification and the set-password screen,
 * checking the backend directly after each UI step. passwordFlag and passwordLogin query the
 * backend behind the app, while securityScreen waits until the password row shows the expected
 * label before a test taps it. Changing and recovering a password both run through verifyPhone,
 * which requests and enters an SMS code and submits, and then setNewPassword on the screen that
 * opens next. The refusal tests check that a wrong number or code leaves the screen open and the
 * password unchanged.
 */
package com.melvilia.yxtt.ui.mine.login;

import com.melvilia.yxtt.AppTestRunner;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.melvilia.yxtt.Backend;
import com.melvilia.yxtt.MainTabActivity;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.ui.mine.setting.SecurityActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.melvilia.yxtt.ui.mine.login.LoginTest.assertOpens;
import static com.melvilia.yxtt.ui.mine.login.LoginTest.click;
import static com.melvilia.yxtt.ui.mine.login.LoginTest.confirmDialog;
import static com.melvilia.yxtt.ui.mine.login.LoginTest.guardedTap;
import static com.melvilia.yxtt.ui.mine.login.LoginTest.me;
import static com.melvilia.yxtt.ui.mine.login.LoginTest.newMobile;
import static com.melvilia.yxtt.ui.mine.login.LoginTest.next;
import static com.melvilia.yxtt.ui.mine.login.LoginTest.pref;
import static com.melvilia.yxtt.ui.mine.login.LoginTest.requestCode;
import static com.melvilia.yxtt.ui.mine.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class PasswordTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    private static int passwordFlag() {
        // Reads the account's password flag for the app's stored token: 0 before a password is set
        // and 1 after.
        return Backend.call("/me/account_safe?token=" + pref("Login_access_token")).getJSONObject("data").getIntValue("password");
    }

    private static int passwordLogin(String account, String password) {
        // Calls the password login endpoint directly and returns its status_code; the tests expect
        // 200 for the current password and 10010 otherwise.
        return Backend.call("/user/account_pwd_login?account=" + account + "&password=" + password).getIntValue("status_code");
    }

    private static SecurityActivity securityScreen(String passwordRow) {
        SecurityActivity screen = Robolectric.buildActivity(SecurityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SecurityActivity.class)).setup().get();
        // The password row is filled in after the screen loads, so this waits until it shows the
        // expected label.
        Backend.until(() -> passwordRow.equals(((TextView) screen.findViewById(R.id.security_ytma_tv)).getText().toString()));
        return screen;
    }

    private static void setNewPassword(Intent intent, String password) {
        SetPasswordActivity screen = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        // Both fields get the same password and the box is ticked, so only the backend's answer
        // can stop the reset; finishing the screen marks success.
        type(screen, R.id.Password_set_yam_code, password);
        type(screen, R.id.Password_set_ture_code, password);
        click(screen, R.id.Password_set_checkbox_cb);
        click(screen, R.id.Password_set_login_tv);
        Backend.until(screen::isFinishing);
    }

    private static void verifyPhone(Activity screen, String mobile) {
        type(screen, R.id.forget_login_phone, mobile);
        // The code comes from the backend's record for this number, so it is always the one just
        // sent.
        type(screen, R.id.forget_login_yam_code, requestCode(screen, R.id.forget_login_huyzm_code, mobile));
        click(screen, R.id.forget_login_checkbox_cb);
        click(screen, R.id.forget_login_login_tv);
    }

    @Test
    public void firstPasswordIsSetFromAccountSecurity() {
        String mobile = newMobile();
        Backend.signIn(mobile);
        // 去设置 on the row shows that the new user has no password yet.
        SecurityActivity security = securityScreen("去设置");
        click(security, R.id.security_ytma);
        PasswordSetActivity screen = Robolectric.buildActivity(PasswordSetActivity.class, next(security)).setup().get();

        type(screen, R.id.password_set, "first123");
        type(screen, R.id.password_set_ture, "first124");
        click(screen, R.id.set_bt);
        // Mismatched entries are caught on the screen, and the flag staying 0 shows no request
        // reached the backend.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(0, passwordFlag());

        type(screen, R.id.password_set_ture, "first123");
        click(screen, R.id.set_bt);
        Backend.until(screen::isFinishing);
        assertEquals(1, passwordFlag());
        // The new password works for login by mobile number.
        assertEquals(200, passwordLogin(mobile, "first123"));
    }

    @Test
    public void passwordIsChangedWithAnSmsCode() {
        String mobile = newMobile();
        Backend.signIn(mobile);
        Backend.call("/user/set_password?token=" + pref("Login_access_token") + "&password=oldpass1");
        // With a password already set, tapping the row asks for confirmation in a dialog before
        // moving on to SMS verification.
        SecurityActivity security = securityScreen("已设置");
        click(security, R.id.security_ytma);
        confirmDialog();
        Intent intent = next(security);
        assertOpens(YznPhoneActivity.class, intent);
        YznPhoneActivity yzn = Robolectric.buildActivity(YznPhoneActivity.class, intent).setup().get();

        verifyPhone(yzn, mobile);
        setNewPassword(next(yzn), "newpass99");

        // After the new password is saved the verification screen is finishing too, and only the
        // new password logs in.
        assertTrue(yzn.isFinishing());
        assertEquals(200, passwordLogin(mobile, "newpass99"));
        assertEquals(10010, passwordLogin(mobile, "oldpass1"));
    }

    @Test
    public void smsCheckRefusesANumberOtherThanTheBoundOne() {
        Backend.signIn(newMobile());
        String other = newMobile();
        YznPhoneActivity screen = Robolectric.buildActivity(YznPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YznPhoneActivity.class)).setup().get();
        type(screen, R.id.forget_login_phone, other);
        click(screen, R.id.forget_login_huyzm_code);
        // The refusal comes from comparing against the signed-in user's number, and no code is
        // recorded for the other number.
        Backend.until(() -> "与当前绑定的手机号不一致".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(backend.Server.verifyCode(other));
        // The send button stays enabled so another number can be tried.
        assertTrue(screen.findViewById(R.id.forget_login_huyzm_code).isEnabled());
    }

    @Test
    public void forgottenPasswordIsRecoveredAndThenLogsIn() {
        String mobile = newMobile();
        // Registers the user only on the backend; the app holds no token for it.
        String id = Backend.call("/user/one_touch_login?mobile=" + mobile).getJSONObject("data").getString("id");
        PasswordActivity login = Robolectric.buildActivity(PasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class)).setup().get();
        click(login, R.id.password_forget_tv);
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, next(login)).setup().get();
        // The set-password screen is titled 找回密码 when it is opened from the forgotten-password
        // link.
        assertEquals("找回密码", ((TextView) forget.findViewById(R.id.Password_name)).getText().toString());

        verifyPhone(forget, mobile);
        setNewPassword(next(forget), "found4321");
        assertTrue(forget.isFinishing());

        type(login, R.id.password_account, mobile);
        type(login, R.id.password_pwd, "found4321");
        guardedTap(login, R.id.password_login_tv);
        assertOpens(MainTabActivity.class, next(login));
        // The recovered login stores the id of the user created above rather than a new one.
        assertEquals(id, pref("login_id"));
        assertEquals(id, me().getString("id"));
    }

    @Test
    public void resetRefusesAWrongCode() {
        String mobile = newMobile();
        Backend.call("/user/one_touch_login?mobile=" + mobile);
        Backend.call("/index/send_verify_code?mobile=" + mobile);
        // Chooses a code that surely differs from the one just sent: "1111" when it is "0000",
        // otherwise "0000".
        String wrong = backend.Server.verifyCode(mobile).equals("0000") ? "1111" : "0000";
        // Opens the reset screen directly, with the number and the wrong code as extras, as the
        // verification screen would pass them.
        SetPasswordActivity screen = Robolectric.buildActivity(SetPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class)
                        .putExtra("set_mobile", mobile).putExtra("set_code", wrong)).setup().get();
        type(screen, R.id.Password_set_yam_code, "guess1234");
        type(screen, R.id.Password_set_ture_code, "guess1234");
        click(screen, R.id.Password_set_checkbox_cb);
        click(screen, R.id.Password_set_login_tv);
        Backend.until(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // The refused reset keeps the screen open and leaves the password unset, so a login with
        // it fails.
        assertFalse(screen.isFinishing());
        assertEquals(10010, passwordLogin(mobile, "guess1234"));
    }
}
