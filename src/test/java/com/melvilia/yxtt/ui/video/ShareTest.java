/*
 * Robolectric tests for the video share sheet, run against the server reached through Backend.
 * setUp publishes a fresh video under one phone account and signs in as a second account, so the
 * viewer is never the author unless a test publishes as me. Each test opens the sheet from the
 * feed, the player or a profile screen and taps a row by its label. It then checks the toasts,
 * dialogs, clipboard, started intents and saved file, and compares them with the server's JSON
 * read through Backend.call. The static counter next keeps titles and phone numbers distinct
 * between tests.
 */
package com.melvilia.yxtt.ui.video;

import com.melvilia.yxtt.AppTestRunner;
import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.melvilia.yxtt.Backend;
import com.melvilia.yxtt.MainTabActivity;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.video.VideoPlayAdapter;
import com.melvilia.yxtt.ui.home.TaHomenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class ShareTest {
    /**
     * Seeded from the clock modulo 10^7 so that any value fits the seven digits mobile() pads to.
     * Each title and each phone number takes the next value.
     */
    private static long next = System.currentTimeMillis() % 10000000L;

    private final Application app = RuntimeEnvironment.getApplication();
    private String author;
    private String me;
    private String title;
    /**
     * Id returned by Backend.publish for the video under test. The report test replaces it,
     * together with title, with a video of its own.
     */
    private int video;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // The author gets a token from one mobile number, and signIn below uses a second number,
        // so the signed-in viewer is a different account.
        author = Backend.token(mobile());
        title = "share" + next++;
        video = Backend.publish(author, title);
        Backend.signIn(mobile());
        // Read after signIn because it is the stored token of the signed-in account, used for
        // per-user server calls.
        me = PreferenceUtils.getInstance(app).getString("Login_access_token");
    }

    @Test
    public void aVideoIsSharedToAnInstalledApp() {
        // Registering the package first is what separates this case from the QQ test, where
        // nothing is installed and a toast replaces the share.
        install("com.tencent.mm");
        Activity main = Backend.feed(title);
        View dialog = openShare(main);
        tap(dialog, "微信好友");
        // One-element array so that the lambda, which may capture only effectively final locals,
        // can hand back the intent it found.
        Intent[] sent = new Intent[1];
        Backend.until(() -> (sent[0] = shared()) != null);

        // The server reports the count as a string, so one share must read "1", not 1.
        assertEquals("1", detail().getString("forwarded_count"));
        assertEquals("com.tencent.mm", sent[0].getPackage());
        assertTrue(sent[0].getStringExtra(Intent.EXTRA_TEXT).contains("/share/video/" + video));
        Backend.until(() -> "1".equals(((TextView) Backend.page(main, title).findViewById(R.id.share_tv)).getText().toString()));
    }

    @Test
    public void anAppThatIsNotInstalledIsNotSharedTo() {
        View dialog = openShare(Backend.feed(title));
        tap(dialog, "QQ");
        Backend.until(() -> "请先安装QQ客户端".equals(ShadowToast.getTextOfLatestToast()));
        // No ACTION_SEND intent may have been started, and the count below stays "0".
        assertNull(shared());
        assertEquals("0", detail().getString("forwarded_count"));
    }

    @Test
    public void theLinkIsCopied() {
        View dialog = openShare(Backend.feed(title));
        tap(dialog, "复制链接");
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Waits for a clip to exist before reading it, then checks that it matches the link the
        // server returns for copy_link and that the sheet closed.
        Backend.until(() -> clip.hasPrimaryClip());
        assertEquals(Backend.call("/video/copy_link?video_id=" + video).getString("data"),
                clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aVideoIsSavedOnlyWithTheStoragePermission() throws Exception {
        // Expected target path built from the video id; for example, video 42 gives
        // "游戏头条/42游条.mp4" under external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "游戏头条/" + video + "游条.mp4");
        View dialog = openShare(Backend.feed(title));
        tap(dialog, "保存本地");
        // Without the storage permission, the tap only raises a dialog with this text, and no file
        // may appear.
        Backend.until(() -> texts(ShadowDialog.getLatestDialog()).contains("你不给储存权限，我们干不了事！"));
        assertFalse(saved.exists());

        // The same sheet is reused after granting the permission and preparing the download
        // service and free space, so the second tap takes the permitted path.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        downloadsCanRun();
        tap(dialog, "保存本地");
        Backend.until(() -> {
            // Advances the main looper 100 ms per check so that download callbacks posted to it
            // can run and raise the success toast.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "下载成功".equals(ShadowToast.getTextOfLatestToast());
        });
        // The saved file must match, byte for byte, what the server's download_url serves to this
        // user.
        String url = Backend.call("/video/download?video_id=" + video + "&token=" + me).getJSONObject("data").getString("download_url");
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
    }

    @Test
    public void aVideoMarkedNotInterestedLeavesTheRecommendations() {
        // Precondition: the video starts in my recommendations. Afterwards it must leave only my
        // list and stay in the list fetched with an empty token.
        assertTrue(recommended(me).contains(video));
        View dialog = openShare(Backend.feed(title));
        tap(dialog, "不感兴趣");
        Backend.until(() -> "将减少此类视频的推荐".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(recommended(me).contains(video));
        assertTrue(recommended("").contains(video));
    }

    @Test
    public void aVideoIsReportedAndOnlyOthersVideosOfferIt() throws Exception {
        View dialog = openShare(Backend.feed(title));
        // Someone else's video offers four actions, including 举报. The own video published below
        // must offer only the first three.
        assertEquals(Arrays.asList("复制链接", "保存本地", "不感兴趣", "举报"), actions(dialog));
        tap(dialog, "举报");
        Backend.until(() -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        video = Backend.publish(me, title = "share" + next++);
        assertEquals(Arrays.asList("复制链接", "保存本地", "不感兴趣"), actions(openShare(Backend.feed(title))));
    }

    @Test
    public void ownVideoIsDeletedFromMyWorks() throws Exception {
        // Two own videos are published; the first work-list entry becomes the one deleted and the
        // second the one expected to remain.
        Backend.publish(me, "share" + next++);
        Backend.publish(me, "share" + next++);
        JSONArray mine = Backend.call("/home_page/work_list?page=1&token=" + me).getJSONObject("data").getJSONArray("data");
        title = mine.getJSONObject(0).getString("title");
        String kept = mine.getJSONObject(1).getString("title");
        Activity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        // Waits until the profile shows two works before clicking that label to open the list.
        Backend.until(() -> Backend.texts(main.getWindow().getDecorView()).contains("作品 2"));
        Backend.find(main.getWindow().getDecorView(), "作品 2").performClick();
        Backend.until(() -> main.findViewById(R.id.product_recycler_view) != null
                && ((RecyclerView) main.findViewById(R.id.product_recycler_view)).findViewHolderForAdapterPosition(0) != null);
        RecyclerView works = main.findViewById(R.id.product_recycler_view);
        // Clears earlier starts and keeps clicking the first work until an activity start is
        // recorded, since early clicks may start nothing.
        shadowOf(main).clearNextStartedActivities();
        Backend.until(() -> {
            works.findViewHolderForAdapterPosition(0).itemView.performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        // The player is built from the exact intent the works list started.
        Activity player = Robolectric.buildActivity(VideoPlayActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Backend.until(() -> Backend.page(player, title) != null);
        View dialog = openShare(player);
        assertTrue(actions(dialog).contains("删除"));
        tap(dialog, "删除");
        // After deletion, the server list, the works adapter and the player pager must each drop
        // to one entry, with the kept video playing.
        Backend.until(() -> Backend.call("/home_page/work_list?page=1&token=" + me).getJSONObject("data").getJSONArray("data").size() == 1);
        Backend.until(() -> works.getAdapter().getItemCount() == 1);
        ViewGroup pager = player.findViewById(R.id.VideoViewpager);
        Backend.until(() -> pager.getChildCount() == 1 && ((VideoPlayAdapter.ViewHolder) pager.getChildAt(0).getTag()).mVideoView.isPlaying());
        assertEquals(kept, ((VideoPlayAdapter.ViewHolder) pager.getChildAt(0).getTag()).mTikTokController.getTitleTv().getText().toString());
    }

    @Test
    public void theProfileSheetOutlivesARecreationAndAnAnswerAfterItWasClosed() {
        // Opens a profile by id "10002"; the geduo button opens a sheet, and recreate checks that
        // the DialogFragment tagged "11" comes back showing mi_share.
        ActivityController<TaHomenActivity> profile = Robolectric.buildActivity(TaHomenActivity.class,
                new Intent(app, TaHomenActivity.class).putExtra("id", "10002")).setup();
        profile.get().findViewById(R.id.ta_page_geduo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        profile.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ((DialogFragment) profile.get().getSupportFragmentManager().findFragmentByTag("11")).getDialog();
        View sheet = shown.getWindow().getDecorView();
        assertTrue(sheet.findViewById(R.id.mi_share).isShown());

        sheet.findViewById(R.id.ta_report_share).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask(); // ButterKnife's re-enabling of taps, queued before the answer
        // Closing the sheet before the report answer arrives must not lose the success toast.
        sheet.findViewById(R.id.ta_close_iv).performClick();
        assertFalse(shown.isShowing());
        Backend.until(() -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static List<Integer> recommended(String token) {
        List<Integer> ids = new ArrayList<>();
        // Only the first 50 entries are fetched, so a video ranked beyond them counts as not
        // recommended.
        JSONArray list = Backend.call("/index/recommend_list?page=1&size=50&token=" + token).getJSONObject("data").getJSONArray("data");
        for (int i = 0; i < list.size(); i++) {
            ids.add(list.getJSONObject(i).getIntValue("id"));
        }
        return ids;
    }

    /** As on a device: FileDownloader's service binds, and the storage has free space. */
    private void downloadsCanRun() {
        // Binds the service component to the binder of a directly created FileDownloadService
        // instance, so bindService calls for it can connect inside the test.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent()));
        // Registers 1000 total, free and available blocks for external storage so that a
        // free-space check does not fail.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
    }

    private Intent shared() {
        // Consumes started intents until an ACTION_SEND is found; others are discarded, so a later
        // call never returns the same intent.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_SEND.equals(started.getAction())) {
                return started;
            }
        }
        return null;
    }

    private JSONObject detail() {
        return Backend.call("/index/video_detail?video_id=" + video).getJSONObject("data");
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // A PackageInfo carrying only the package name is enough for the package manager shadow to
        // list the app as installed.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static List<String> actions(View dialog) {
        // Labels of the action rows, read from the rv2 list inside the sheet.
        return Backend.allTexts(dialog.findViewById(R.id.rv2));
    }

    private static void tap(View dialog, String action) {
        // Clicks the row holding the label rather than the label view itself.
        Backend.row(Backend.find(dialog, action)).performClick();
    }

    private View openShare(Activity screen) {
        // The player exposes its share button as VideoShare and the feed as share_tv, and the page
        // is located by the current title.
        View button = Backend.page(screen, title).findViewById(screen instanceof VideoPlayActivity ? R.id.VideoShare : R.id.share_tv);
        return Backend.openDialog(button, R.id.rv2);
    }

    private static List<String> texts(Dialog dialog) {
        // A null dialog yields an empty list, so a condition checked before any dialog exists is
        // simply false instead of throwing.
        return dialog == null ? new ArrayList<>() : Backend.allTexts(dialog.getWindow().getDecorView());
    }

    private static String mobile() {
        // Prefix plus next padded to seven digits; for example, next 123456 gives 13970123456, and
        // each call uses a new value.
        return "1397" + String.format("%07d", next++ % 10000000L);
    }
}
