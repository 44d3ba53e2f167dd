/*
 * Robolectric tests of the video publishing flow: a clip is picked from a fake MediaStore,
 * published through UpVideoActivity, and then shows up in the user's works, and two further checks
 * cover login and an empty description. setUp runs before each test. It writes a 4096-byte file
 * into the cache directory, registers one frame for that path with ShadowMediaMetadataRetriever,
 * and installs the nested Videos provider under MediaStore's authority, so every media query
 * returns a single row pointing at that file. The static clip field is the state that setUp and
 * the provider share, and next gives each sign-in a different phone number.
 */
package com.melvilia.yxtt.ui.video;

import com.melvilia.yxtt.AppTestRunner;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvilia.yxtt.Backend;
import com.melvilia.yxtt.MainTabActivity;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.YXTTApplication;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.ui.mine.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class UploadTest {
    /**
     * Seeded from the clock modulo 10^8, so phone numbers built from it differ between runs: at
     * 1700000012345 ms it is 12345, which %08d turns into "13500012345"; being static, increments
     * carry over to later tests in the same JVM.
     */
    private static long next = System.currentTimeMillis() % 100000000L;
    /**
     * Static because Robolectric creates the Videos instance itself, and its query reads the path
     * from here; when next has not moved since the last setUp, the same name comes back and
     * FileOutputStream overwrites the file.
     */
    private static File clip;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Grants these permissions up front, so the app's permission checks succeed during the
        // flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        clip = new File(YXTTApplication.getContext().getCacheDir(), "clip" + next + ".mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            // The file only has to exist with a non-zero length; its zero bytes are not a playable
            // video.
            out.write(new byte[4096]);
        }
        // Registers a 32x18 bitmap as the frame at time 1 for this path, so MediaMetadataRetriever
        // can return a thumbnail for the clip under Robolectric.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 1, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        // Routes queries on MediaStore URIs (authority "media") to the Videos provider below.
        Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
    }

    @Test
    public void pickedLocalVideoIsPublishedToTheUsersWorks() {
        // Builds an 11-digit number, "135" plus eight digits, and advances next so the following
        // sign-in uses another number.
        Backend.signIn("135" + String.format("%08d", next++ % 100000000L));
        // The token stored at sign-in; the server query further down needs it to list this user's
        // works.
        String token = PreferenceUtils.getInstance(YXTTApplication.getContext()).getString("Login_access_token");
        Activity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        // Opening the Mine tab first makes its page, with product_recycler_view, exist in main, so
        // the final check can find that list.
        Backend.until(() -> main.findViewById(R.id.up_video) != null);
        main.findViewById(R.id.main_tab_publish).performClick();
        // The publish tab starts a new activity instead of switching tabs, so the test takes the
        // recorded intent and builds the selector from it.
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectorVideoActivity.class.getName(), pick.getComponent().getClassName());
        Activity selector = Robolectric.buildActivity(SelectorVideoActivity.class, pick).setup().get();
        GridView grid = selector.findViewById(R.id.video_gridview);
        // Exactly one cell is expected, because Videos answers every query with a single row.
        Backend.until(() -> grid.getChildCount() == 1);
        // The default branch in Videos fills the duration column with 12000 ms, which is shown as
        // minutes and seconds: 12 s gives "00:12".
        assertTrue(Backend.texts(grid).contains("00:12"));

        grid.getChildAt(0).performClick();
        Intent publish = shadowOf(selector).getNextStartedActivity();
        // The DATA column the provider returned reaches the upload screen unchanged as the
        // "upvideo" extra.
        assertEquals(clip.getPath(), publish.getStringExtra("upvideo"));
        Activity up = Robolectric.buildActivity(UpVideoActivity.class, publish).setup().get();
        ((EditText) up.findViewById(R.id.feedback_et)).setText("my first clip");
        up.findViewById(R.id.up_video_bt).performClick();
        // The upload activity finishing is the signal that publishing has completed.
        Backend.until(() -> up.isFinishing());

        // The user was signed in under a fresh number, so the newly published work is expected at
        // index 0 of page 1.
        JSONArray works = Backend.call("/home_page/work_list?page=1&token=" + token).getJSONObject("data").getJSONArray("data");
        assertEquals("my first clip", works.getJSONObject(0).getString("title"));
        RecyclerView shown = main.findViewById(R.id.product_recycler_view);
        // The Mine tab's list has to refresh to one item without any action by the test.
        Backend.until(() -> ((BaseQuickAdapter<?, ?>) shown.getAdapter()).getData().size() == 1);
        assertTrue(selector.isFinishing());
        Dialog share = ShadowDialog.getLatestDialog();
        // The share dialog is recognised by its "分享到" ("share to") label.
        assertTrue(share.isShowing() && Backend.texts(share.getWindow().getDecorView()).contains("分享到"));
    }

    @Test
    public void publishingNeedsLogin() {
        // An empty access token is how this test puts the app into the logged-out state.
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("Login_access_token", "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS);
        Activity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.main_tab_publish).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void publishingNeedsADescription() {
        // Signs in first, so the description is the only thing that can block publishing.
        Backend.signIn("135" + String.format("%08d", next++ % 100000000L));
        Activity up = Robolectric.buildActivity(UpVideoActivity.class,
                new Intent(YXTTApplication.getContext(), UpVideoActivity.class).putExtra("upvideo", clip.getPath())).setup().get();
        up.findViewById(R.id.up_video_bt).performClick();
        // With the description field left empty, the click only shows this toast ("the description
        // cannot be empty") and the activity stays open.
        assertEquals("描述不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(up.isFinishing());
    }

    /**
     * A fake media provider: every query gets the same single row, whatever the URI, selection or
     * order, describing the current clip.
     */
    public static class Videos extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Needs a non-null projection, because projection.length is read for every query.
            MatrixCursor rows = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.Video.Media._ID: row[i] = 1; break;
                    case MediaStore.Video.Media.DATA: row[i] = clip.getPath(); break;
                    case MediaStore.Video.Media.DISPLAY_NAME: row[i] = clip.getName(); break;
                    // Every other column, such as duration, size or date, gets 12000L.
                    default: row[i] = 12000L;
                }
            }
            rows.addRow(row);
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // No writes are supported: insert returns null, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
