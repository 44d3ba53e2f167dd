/*
 * Drives the About page's update check against the in-process backend's version record. Each test
 * writes a newer version into that shared record, opens the page and clicks the update entry, then
 * follows the outcome. The outcome is a download that ends with an install intent, a download that
 * fails and leaves no file, or a toast when the installed version already equals the server's.
 * setUp snapshots the record and restoreVersion writes the snapshot back after every test. Every
 * write to the record holds the lock on Backend.store().
 */
package com.melvilia.yxtt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.melvilia.yxtt.common.utils.update.CheckUpdateDialog;
import com.melvilia.yxtt.common.utils.utils.PathUtils;
import com.melvilia.yxtt.ui.mine.setting.AboutMeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** For each test the server is made to hold a version newer than the app's 1.2.0 (one test raises the app to it), and given its own back after. */
@RunWith(AppTestRunner.class)
public class UpdateTest {

    /**
     * Copy of the server's version record, taken before each test and written back by
     * restoreVersion.
     */
    private Map<String, Object> heldVersion;

    @Before
    public void setUp() {
        Backend.start();
        // Registers the download library's content provider under this authority before any
        // download is started.
        Robolectric.setupContentProvider(com.liulishuo.okdownload.OkDownloadProvider.class, "com.melvilia.yxtt.com.liulishuo.okdownload");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A copy is kept because the tests change the live map in place.
        heldVersion = new HashMap<>(store("version"));
        // Gives the download directory StatFs counts of 100000 total, free and available blocks,
        // so space queries on that path report room for the file.
        ShadowStatFs.registerStats(PathUtils.getDownloadPath(RuntimeEnvironment.getApplication()), 100000, 100000, 100000);
    }

    @After
    public void restoreVersion() {
        Map<String, Object> version = store("version");
        synchronized (Backend.store()) {
            // Clearing and refilling the same map, rather than replacing it, keeps the object that
            // Backend.store("version") hands out, so the backend sees the restored values.
            version.clear();
            version.putAll(heldVersion);
        }
    }

    @Test
    public void aNewerVersionIsDownloadedCheckedAndInstalled() {
        holdVersion("9.9.1");
        Activity about = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        Dialog dialog = checkForUpdate(about);
        assertTrue(Backend.texts(dialog.getWindow().getDecorView()).toString().contains("修复已知问题"));

        TextView update = dialog.findViewById(R.id.update_tv);
        update.performClick();
        // The button shows the install label only after the download has finished, and only then
        // is the install intent expected.
        Backend.until(() -> "立即安装".equals(update.getText().toString()));
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file name is built from the version name: "yxtt" + "9.9.1" + ".apk", in the download
        // directory.
        assertTrue(new File(PathUtils.getDownloadPath(about) + "yxtt9.9.1.apk").isFile());
    }

    @Test
    public void aDownloadThatDoesNotMatchItsMd5IsDeletedAndNotInstalled() {
        holdVersion("9.9.2");
        Activity about = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        Dialog dialog = checkForUpdate(about);
        synchronized (Backend.store()) {
            // The name is changed after the dialog has shown the offer and before the download
            // starts; the test expects the download to fail, with no install intent and no
            // yxtt9.9.2.apk left behind.
            store("version").put("version_name", "9.9.2-changed");
        }
        TextView update = dialog.findViewById(R.id.update_tv);
        update.performClick();
        Backend.until(() -> "下载失败".equals(update.getText().toString()));
        assertNull(shadowOf(about).getNextStartedActivity());
        assertFalse(new File(PathUtils.getDownloadPath(about) + "yxtt9.9.2.apk").exists());
    }

    @Test
    public void anAppAlreadyAtTheNewestVersionIsNotOfferedItAgain() {
        holdVersion("9.9.3");
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // Raises the installed versionName to the server's value, so the check finds nothing
        // newer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(app).versionName = "9.9.3";
        Activity about = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        about.findViewById(R.id.about_me_update).performClick();
        Backend.until(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // This also passes when no dialog exists, because instanceof is false for null.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CheckUpdateDialog);
    }

    private static Dialog checkForUpdate(Activity about) {
        about.findViewById(R.id.about_me_update).performClick();
        // Polls the most recent dialog until it is the update dialog, then returns that same
        // dialog.
        Backend.until(() -> ShadowDialog.getLatestDialog() instanceof CheckUpdateDialog);
        return ShadowDialog.getLatestDialog();
    }

    private static void holdVersion(String version) {
        // The version id and the name are both set to the same string while the store lock is
        // held.
        synchronized (Backend.store()) {
            store("version").put("version_id", version);
            store("version").put("version_name", version);
        }
    }

    /** A part of the in-process backend's state. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> store(String field) {
        return (Map<String, Object>) Backend.store(field);
    }
}
