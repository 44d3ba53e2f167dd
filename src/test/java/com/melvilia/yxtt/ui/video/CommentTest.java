/*
 * Robolectric tests for the video comment popup. They cover listing comments and replies, the
 * review banner, paging after a post, posting comments and replies, rejected text, guest login,
 * likes, and the long-press menu. setUp publishes a uniquely titled video for a fresh author and
 * signs a second user into the app, whose token is kept in me. Most tests seed comments with the
 * comment helper, open the feed at the published title, open the popup through openComments and
 * read its rows with joined while waiting on Backend.until. Server counts are checked with
 * /index/comment_list calls made without a token.
 */
package com.melvilia.yxtt.ui.video;

import com.melvilia.yxtt.AppTestRunner;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.alibaba.fastjson.JSONObject;
import com.melvilia.yxtt.Backend;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.YXTTApplication;
import com.melvilia.yxtt.common.entity.ComentBean;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.utils.PermissionUtil;
import com.melvilia.yxtt.ui.mine.login.LoginActivity;
import com.melvilia.yxtt.ui.video.comment.CommentListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CommentTest {
    /**
     * Shared counter for titles and phone numbers, started from the clock; setUp and mobile both
     * advance it.
     */
    private static long next = System.currentTimeMillis() % 10000000L;

    private String author;
    private String me;
    private String title;
    private int video;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // The author gets only an API token, while the viewer is signed into the app itself.
        author = Backend.token(mobile());
        title = "clip" + next++;
        video = Backend.publish(author, title);
        Backend.signIn(mobile());
        me = PreferenceUtils.getInstance(YXTTApplication.getContext()).getString("Login_access_token");
    }

    @Test
    public void commentsAndTheirRepliesAreReadAndMoreRepliesExpand() {
        // Four replies under one top comment: the popup first shows replies up to reply 3 and
        // offers an expand row for the rest.
        int top = comment(author, 0, "top comment");
        for (int i = 1; i <= 4; i++) {
            comment(me, top, "reply " + i);
        }
        View popup = openComments(Backend.feed(title));
        Backend.until(() -> joined(popup).contains("reply 3"));
        // The count includes replies, so one top comment plus four replies gives 5.
        assertEquals("5条评论", text(popup, R.id.comment_count));
        assertTrue(joined(popup).contains("top comment"));
        assertFalse(joined(popup).contains("reply 4"));

        // The expand row's label carries the number of hidden replies, here 1.
        Backend.find(popup, "──展开1回复").performClick();
        Backend.until(() -> joined(popup).contains("reply 4"));
        assertEquals("5", Backend.call("/index/comment_list?video_id=" + video).getJSONObject("data").getString("comment_nums"));
    }

    @Test
    public void aCountThatChangedSinceTheFeedLoadedShowsTheReviewBannerInsteadOfTheList() {
        // The feed loads before the comment exists, so the popup sees a count that differs from
        // the feed's and shows R.id.ll_shenhe instead of the list.
        Activity main = Backend.feed(title);
        comment(author, 0, "fresh comment");
        View popup = openComments(main);
        Backend.until(() -> popup.findViewById(R.id.ll_shenhe).isShown());
        assertEquals("1条评论", text(popup, R.id.comment_count));
        assertFalse(joined(popup).contains("fresh comment"));
    }

    @Test
    public void aCommentPostedInThePopupLeavesTheNextPageLoadable() {
        // Eleven top comments; the oldest is expected to appear only after paging.
        comment(author, 0, "the oldest words");
        for (int i = 1; i <= 10; i++) {
            comment(author, 0, "words " + i);
        }
        View popup = openComments(Backend.feed(title));
        Backend.until(() -> joined(popup).contains("words 10"));
        send(popup.findViewById(R.id.comment_et), "my words");
        Backend.until(() -> joined(popup).contains("my words"));

        RecyclerView list = popup.findViewById(R.id.recycler_view);
        // Scrolls to the last item so that the pull-up load can run from the end of the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Backend.until(() -> !list.canScrollVertically(1));
        Backend.pullUp(popup.findViewById(R.id.comment__srl));
        List<ComentBean> shown = ((CommentListAdapter) list.getAdapter()).getComentData();
        // The adapter's data is read rather than the views, so the check does not depend on which
        // rows are laid out.
        Backend.until(() -> shown.stream().anyMatch(c -> "the oldest words".equals(c.getContent())));
        assertFalse(popup.findViewById(R.id.ll_shenhe).isShown());
    }

    @Test
    public void aCommentAndAReplyArePostedAndCounted() {
        View popup = openComments(Backend.feed(title));
        // Waits for R.id.tirps_tx, which this test expects to be shown while the video has no
        // comments.
        Backend.until(() -> popup.findViewById(R.id.tirps_tx).isShown());

        send(popup.findViewById(R.id.comment_et), "first words");
        Backend.until(() -> joined(popup).contains("first words"));
        assertEquals("1条评论", text(popup, R.id.comment_count));

        // Clicking a comment's row opens the reply dialog directly, so send gets no input box.
        Backend.row(Backend.find(popup, "first words")).performClick();
        send(null, "second words");
        Backend.until(() -> joined(popup).contains("second words"));
        assertEquals("2条评论", text(popup, R.id.comment_count));
        JSONObject data = Backend.call("/index/comment_list?video_id=" + video).getJSONObject("data");
        assertEquals("2", data.getString("comment_nums"));
        // The reply sits nested in the first top comment's own comment_list.
        assertEquals("second words", data.getJSONArray("comment_list").getJSONObject(0)
                .getJSONArray("comment_list").getJSONObject(0).getString("content"));
    }

    @Test
    public void rejectedTextIsNotPostedAndGuestsAreSentToLogIn() {
        View popup = openComments(Backend.feed(title));
        Backend.until(() -> popup.findViewById(R.id.tirps_tx).isShown());
        // Text that the server rejects: a toast appears, the count stays 0, and the text remains
        // in the box.
        send(popup.findViewById(R.id.comment_et), "赌博广告");
        Backend.until(() -> "评论含有不符合规范内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", Backend.call("/index/comment_list?video_id=" + video).getJSONObject("data").getString("comment_nums"));
        assertFalse(joined(popup).contains("赌博广告"));
        assertEquals("赌博广告", text(popup, R.id.comment_et));

        // An empty token makes the user a guest; permissions are granted and queued starts
        // cleared, so the next started activity is the one from this click.
        PreferenceUtils.getInstance(YXTTApplication.getContext()).setString("Login_access_token", "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.ALL_PERMISSIONS);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Dialog before = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.comment_et).performClick();
        // A guest gets no new dialog; LoginActivity is started instead.
        assertTrue(ShadowDialog.getLatestDialog() == before);
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCommentIsLikedAndUnliked() {
        comment(author, 0, "likeable");
        View popup = openComments(Backend.feed(title));
        Backend.until(() -> joined(popup).contains("likeable"));
        TextView like = Backend.row(Backend.find(popup, "likeable")).findViewById(R.id.comment_like);

        // Each click toggles the like; both the server's like_count and the row's label must
        // follow.
        like.performClick();
        Backend.until(() -> "1".equals(topComment().getString("like_count")));
        Backend.until(() -> "1".equals(like.getText().toString()));
        assertEquals(1, topComment().getIntValue("is_like"));

        like.performClick();
        Backend.until(() -> "0".equals(topComment().getString("like_count")));
        Backend.until(() -> "0".equals(like.getText().toString()));
    }

    @Test
    public void ownCommentsAreCopiedAndDeletedOthersReported() {
        comment(author, 0, "not mine");
        comment(me, 0, "mine");
        View popup = openComments(Backend.feed(title));
        Backend.until(() -> joined(popup).contains("not mine") && Backend.texts(popup).contains("mine"));

        // Own comments offer 回复, 复制 and 删除; other users' comments offer 举报 in place of 删除.
        List<String> menu = menu(popup, "mine");
        assertEquals(Arrays.asList("回复", "复制", "删除"), menu);
        pick("复制");
        ClipboardManager clip = (ClipboardManager) YXTTApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("mine", clip.getPrimaryClip().getItemAt(0).getText().toString());

        menu(popup, "mine");
        pick("删除");
        // Deleting this user's comment leaves only the author's, so the count drops to 1.
        Backend.until(() -> "1".equals(Backend.call("/index/comment_list?video_id=" + video).getJSONObject("data").getString("comment_nums")));
        Backend.until(() -> "1条评论".equals(text(popup, R.id.comment_count)) && !Backend.texts(popup).contains("mine"));

        assertEquals(Arrays.asList("回复", "复制", "举报"), menu(popup, "not mine"));
        pick("举报");
        Backend.until(() -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
        // Reporting keeps the comment in the list.
        assertTrue(joined(popup).contains("not mine"));
    }

    /**
     * First top-level comment as seen with this user's token, so is_like reflects this user's
     * like.
     */
    private JSONObject topComment() {
        return Backend.call("/index/comment_list?video_id=" + video + "&token=" + me).getJSONObject("data")
                .getJSONArray("comment_list").getJSONObject(0);
    }

    /**
     * Long-presses the comment's row, asserts that a popup window is showing and returns the texts
     * of its content.
     */
    private List<String> menu(View popup, String content) {
        Backend.row(Backend.find(popup, content)).performLongClick();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return Backend.allTexts(window.getContentView());
    }

    private static void pick(String item) {
        Backend.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), item).performClick();
    }

    /**
     * With an input box, it is clicked first to open the dialog. Then the latest dialog's
     * comment_et is filled and its R.id.home_page_follow button submits.
     */
    private static void send(View inputBox, String words) {
        if (inputBox != null) {
            inputBox.performClick();
        }
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText field = box.findViewById(R.id.comment_et);
        field.setText(words);
        box.findViewById(R.id.home_page_follow).performClick();
    }


    /**
     * Clicks comment_tv on the feed page for this test's title and returns the dialog view that
     * holds comment_count.
     */
    private View openComments(Activity main) {
        return Backend.openDialog(Backend.page(main, title).findViewById(R.id.comment_tv), R.id.comment_count);
    }

    /**
     * Joins the list's texts with | so that contains can search across rows.
     */
    private static String joined(View popup) {
        return String.join("|", Backend.texts(popup.findViewById(R.id.recycler_view)));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Posts through the API as the token's user, with replyTo 0 for a top comment or a comment id
     * for a reply. The content is URL-encoded as UTF-8, and the new comment's id is returned.
     */
    private int comment(String token, int replyTo, String content) {
        try {
            return Backend.call("/index/comment?video_id=" + video + "&comment_id=" + replyTo + "&content="
                    + URLEncoder.encode(content, "UTF-8") + "&token=" + token).getJSONObject("data").getIntValue("id");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * 1396 followed by seven digits taken from next; for example, next 1234567 gives 13961234567,
     * and the modulo wraps it at 10,000,000.
     */
    private static String mobile() {
        return "1396" + String.format("%07d", next++ % 10000000L);
    }
}
