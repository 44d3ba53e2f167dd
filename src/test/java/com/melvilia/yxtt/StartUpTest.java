/*
 * Checks what the main tab screen reports at start-up against the in-process backend. Each test
 * signs in a new account and builds MainTabActivity. It then waits for the profile to reach local
 * preferences and for the installed-package list to reach the backend's store. The first test
 * grants all three permissions up front and compares the stored profile with /auth/me. The second
 * grants none: it answers the activity's permission request by hand, first refusing everything and
 * then refusing only the third permission, and checks the dialog shown after each answer.
 */
package com.melvilia.yxtt;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class StartUpTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void startStoresTheProfileAndReportsDeviceAndPackages() {
        // Worked example: a clock ending in 4567890 ms gives 13920000000 + 4567890 = 13924567890,
        // so runs at different times sign in with different 11-digit numbers.
        int id = Backend.signIn(String.valueOf(13920000000L + System.currentTimeMillis() % 10000000));
        // The token is read from the app's preferences right after sign-in and is used later to
        // query /auth/me as that user.
        String token = prefs().getString("Login_access_token");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // A PackageInfo with only a package name is enough for the shadow package manager to list
        // it as installed, so the reported list can be checked for it.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);

        Robolectric.buildActivity(MainTabActivity.class).setup();
        // The wait covers both the profile being saved locally and the package list reaching the
        // backend.
        Backend.until(() -> !prefs().getString("YXTT_nickname").isEmpty() && packagesOf(id) != null);
        JSONObject me = Backend.call("/auth/me?token=" + token).getJSONObject("data");
        assertEquals(me.getString("nickname"), prefs().getString("YXTT_nickname"));
        assertEquals(me.getString("account"), prefs().getString("YXTT_account"));
        assertEquals("1", prefs().getString("YXTT_receive_notice"));
        // A nonzero last_login_device_id shows that the device report reached the backend.
        assertNotEquals(0, me.getIntValue("last_login_device_id"));
        assertTrue(packagesOf(id).contains("com.tencent.mobileqq"));
    }

    @Test
    public void withoutPermissionsItAsksFirstReportsOnceAnsweredEvenWhenRefusedAndAsksForWhatWasRefused() {
        int id = Backend.signIn(String.valueOf(13929000000L + System.currentTimeMillis() % 1000000));
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        Backend.until(() -> !prefs().getString("YXTT_nickname").isEmpty());
        // With no permissions granted, the activity's request is recorded by the shadow; request
        // code 0 is the code the answers below are sent back with.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Nothing has been reported before the request is answered.
        assertNull(packagesOf(id));

        // The results array is positional: each entry answers the permission at the same index of
        // asked.requestedPermissions, which is why three entries are given.
        activity.onRequestPermissionsResult(0, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("你不给权限，我们干不了事！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Even after every permission is refused, the package list still reaches the backend.
        Backend.until(() -> packagesOf(id) != null);

        // Granting the first two permissions and refusing the third must bring up the phone-state
        // dialog, not the general refusal message.
        activity.onRequestPermissionsResult(0, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("我们需要读取手机状态权限，如果不开启，可能会影响您的奖励",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    private static PreferenceUtils prefs() {
        return PreferenceUtils.getInstance(YXTTApplication.getContext());
    }

    /** The package names the in-process backend recorded for the user (no endpoint lists them). */
    @SuppressWarnings("unchecked")
    private static JSONArray packagesOf(int user) {
        // Locks the backend's store object, the same monitor UpdateTest holds when it edits that
        // state, so the list is not read while the backend changes it.
        synchronized (Backend.store()) {
            for (Object o : (java.util.List<Object>) Backend.store("packages")) {
                // Each entry is a plain map; wrapping it gives fastjson's typed getters, and
                // getIntValue yields 0 when user_id is missing.
                JSONObject entry = new JSONObject((java.util.Map<String, Object>) o);
                if (entry.getIntValue("user_id") == user) {
                    return entry.getJSONArray("package_names");
                }
            }
        }
        // null means the backend holds no entry for that user yet; the waits poll for this, and
        // the refusal test asserts it before answering.
        return null;
    }
}
