/*
 * Tests binding a mobile number to a user who has none and changing a bound number, both started
 * from account security and followed by checks on the backend's safety record. signInByWeChat
 * creates a WeChat user on the backend and stores its token directly, so the app starts with no
 * bound number. taken() makes a number belong to another user for the refusal cases. Each flow
 * types into the screens, fetches real SMS codes with requestCode and waits for the screen to
 * finish before reading boundMobile().
 */
package com.melvilia.yxtt.ui.mine.login;

import com.melvilia.yxtt.AppTestRunner;
import android.content.Intent;
import android.widget.TextView;

import com.melvilia.yxtt.Backend;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.ui.mine.setting.SecurityActivity;
import com.melvilia.yxtt.ui.mine.setting.VerificationMobileActivity;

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
import static com.melvilia.yxtt.ui.mine.login.LoginTest.newMobile;
import static com.melvilia.yxtt.ui.mine.login.LoginTest.next;
import static com.melvilia.yxtt.ui.mine.login.LoginTest.pref;
import static com.melvilia.yxtt.ui.mine.login.LoginTest.requestCode;
import static com.melvilia.yxtt.ui.mine.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PhoneBindingTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    private static void signInByWeChat() {
        // Creates a third-party user on the backend with a random account and no mobile number.
        String token = Backend.call("/auth/app_login?login_type=1&account=wx-bind-" + newMobile() + "&nickname=bind")
                .getJSONObject("data").getString("access_token");
        // Stores the token where the app reads it, so later screens act as this user without going
        // through the login UI.
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).setString("Login_access_token", token);
    }

    private static String boundMobile() {
        // Returns the mobile number bound to the stored token's user, "" when none is bound.
        return Backend.call("/me/account_safe?token=" + pref("Login_access_token")).getJSONObject("data").getString("mobile");
    }

    private static SecurityActivity securityScreen(String phoneRow) {
        SecurityActivity screen = Robolectric.buildActivity(SecurityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SecurityActivity.class)).setup().get();
        // Waits for the phone row to show either 去设置 or the bound number, which is filled in after
        // the screen loads.
        Backend.until(() -> phoneRow.equals(((TextView) screen.findViewById(R.id.security_sjh_tv)).getText().toString()));
        return screen;
    }

    private static String taken() {
        String mobile = newMobile();
        // Signing in with the number binds it to a new user, so it cannot be bound by the test's
        // own user.
        Backend.call("/user/one_touch_login?mobile=" + mobile);
        return mobile;
    }

    @Test
    public void phoneIsBoundFromAccountSecurity() {
        signInByWeChat();
        String mobile = newMobile();
        SecurityActivity security = securityScreen("去设置");
        click(security, R.id.security_sjh);
        VerificationActivity screen = Robolectric.buildActivity(VerificationActivity.class, next(security)).setup().get();
        // Opened from the security row, the verification screen acts as the binding screen, titled
        // 绑定手机号.
        assertEquals("绑定手机号", ((TextView) screen.findViewById(R.id.title_tv)).getText().toString());

        type(screen, R.id.verification_phone, mobile);
        type(screen, R.id.verification_code, requestCode(screen, R.id.verification_code_bt, mobile));
        guardedTap(screen, R.id.verification_bt);
        Backend.until(screen::isFinishing);
        assertEquals(mobile, boundMobile());
    }

    @Test
    public void bindingRefusesANumberOfAnotherUser() {
        signInByWeChat();
        String mobile = taken();
        VerificationActivity screen = Robolectric.buildActivity(VerificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VerificationActivity.class).putExtra("type", "1")).setup().get();
        type(screen, R.id.verification_phone, mobile);
        // Any code will do here: the test expects the taken-number refusal, and the user must
        // still have no bound number.
        type(screen, R.id.verification_code, "1234");
        guardedTap(screen, R.id.verification_bt);
        Backend.until(() -> "该手机号已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals("", boundMobile());
    }

    @Test
    public void phoneIsChangedAfterCheckingTheOriginal() {
        String old = newMobile();
        String mobile = newMobile();
        Backend.signIn(old);
        SecurityActivity security = securityScreen(old);
        click(security, R.id.security_sjh);
        // With a number already bound, the row asks for confirmation and then checks the current
        // number before a new one can be entered.
        confirmDialog();
        VerificationMobileActivity check = Robolectric.buildActivity(VerificationMobileActivity.class, next(security)).setup().get();
        type(check, R.id.MobileMobile, old);
        click(check, R.id.MobileBt);
        Intent intent = next(check);
        assertOpens(BindingPhoneActivity.class, intent);
        BindingPhoneActivity screen = Robolectric.buildActivity(BindingPhoneActivity.class, intent).setup().get();
        // The binding screen opened after that check is titled 更换绑定手机号.
        assertEquals("更换绑定手机号", ((TextView) screen.findViewById(R.id.phone_binding_tips)).getText().toString());

        type(screen, R.id.phone_binding, mobile);
        type(screen, R.id.phone_binding_code, requestCode(screen, R.id.phone_huyzm_bt, mobile));
        click(screen, R.id.phone_binding_tb);
        Backend.until(screen::isFinishing);
        assertEquals(mobile, boundMobile());
        // After the change the old number counts as unbound, so it is free for another user.
        assertEquals(0, Backend.call("/user/check_mobile_bind?mobile=" + old).getJSONObject("data").getIntValue("is_bind"));
    }

    @Test
    public void changingPhoneRefusesAWrongOriginalAndATakenNumber() {
        String old = newMobile();
        Backend.signIn(old);
        VerificationMobileActivity check = Robolectric.buildActivity(VerificationMobileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VerificationMobileActivity.class)).setup().get();
        type(check, R.id.MobileMobile, newMobile());
        click(check, R.id.MobileBt);
        Backend.until(() -> "与当前绑定的手机号不一致".equals(ShadowToast.getTextOfLatestToast()));
        // A number other than the bound one is refused and no next screen opens.
        assertNull(shadowOf(check).getNextStartedActivity());

        String mobile = taken();
        BindingPhoneActivity screen = Robolectric.buildActivity(BindingPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindingPhoneActivity.class).putExtra("BindingPhoneActivity", "2")).setup().get();
        type(screen, R.id.phone_binding, mobile);
        click(screen, R.id.phone_huyzm_bt);
        Backend.until(() -> "该手机号已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        // The taken number is refused before any code is sent, and the user keeps the original
        // number.
        assertNull(backend.Server.verifyCode(mobile));
        assertEquals(old, boundMobile());
    }
}
