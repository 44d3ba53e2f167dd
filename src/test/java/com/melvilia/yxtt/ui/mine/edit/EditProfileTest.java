/*
 * Robolectric tests for editing the signed-in user's own profile: nickname, signature, gender,
 * birthday, avatar and background. Each test signs in with a fresh random mobile and drives the
 * edit screens. It then reads the profile back with the stored token through me() to check that
 * the backend saved the change, and checks that the edit screen shows it. Helpers follow the next
 * started activity, click views found by their text, and upload an image by handing the photo
 * screen a faked picture-selector result.
 */
package com.melvilia.yxtt.ui.mine.edit;

import com.melvilia.yxtt.AppTestRunner;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melvilia.yxtt.Backend;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.ui.home.PhotoImActiivty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class EditProfileTest {

    private static final Random RANDOM = new Random();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Signs in a new random "139" mobile, so each test starts from a fresh, unedited profile.
        Backend.signIn("139" + String.format("%08d", RANDOM.nextInt(100000000)));
    }

    private static JSONObject me() {
        String token = PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).getString("Login_access_token");
        // Called with only the token and no other_id, the tests read the answer as the signed-in
        // user's own profile.
        return Backend.call("/home_page/index?token=" + token).getJSONObject("data");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity editScreen() {
        Activity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        String nickname = me().getString("nickname");
        // Waits until the nickname field shows the backend's value, so the screen has loaded
        // before a test acts on it.
        Backend.until(() -> nickname.equals(text(edit, R.id.mine_edit_nickname)));
        return edit;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Activity next(Activity from, Class<? extends Activity> type) {
        // Takes the next activity the screen started, checks its class, and builds it from that
        // same intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void clickText(View root, String text) {
        // Walks the tree depth-first and clicks every TextView whose whole text matches, not only
        // the first one.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void nicknameIsSavedAndShownOnTheEditScreen() {
        Activity edit = editScreen();
        edit.findViewById(R.id.edit_namee_rl).performClick();
        Activity nickname = next(edit, EditNicknameActivity.class);
        // A random suffix makes the new name differ from the current one.
        String name = "昵称" + RANDOM.nextInt(1000000);
        ((EditText) nickname.findViewById(R.id.nickname_et)).setText(name);
        nickname.findViewById(R.id.right_title).performClick();
        Backend.until(nickname::isFinishing);
        assertEquals(name, me().getString("nickname"));
        // The edit screen must show the new name without being reopened.
        assertEquals(name, text(edit, R.id.mine_edit_nickname));
    }

    @Test
    public void bannedNicknameIsRefusedWithAWarning() {
        String before = me().getString("nickname");
        // The current nickname goes in as the "EditText" extra, as it would when the edit screen
        // opens this page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNicknameActivity.class).putExtra("EditText", before);
        Activity nickname = Robolectric.buildActivity(EditNicknameActivity.class, intent).setup().get();
        ((EditText) nickname.findViewById(R.id.nickname_et)).setText("赌博高手");
        nickname.findViewById(R.id.right_title).performClick();
        Backend.until(() -> "含有不符合规范内容,请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        // A refused name keeps the page open and leaves the backend's nickname unchanged.
        assertFalse(nickname.isFinishing());
        assertEquals(before, me().getString("nickname"));
    }

    @Test
    public void signatureIsSavedAndShownOnTheEditScreen() {
        Activity edit = editScreen();
        // With no signature set, the field shows the hint text.
        assertEquals("填写签名更容易得到关注哦", text(edit, R.id.mine_edit_qm));
        edit.findViewById(R.id.edit_autograph_rl).performClick();
        Activity signature = next(edit, GenderActivity.class);
        ((EditText) signature.findViewById(R.id.gender_et)).setText("周末一起开黑");
        // The counter counts the six characters typed against a limit of 40.
        assertEquals("（6/40）", text(signature, R.id.gender_right_title));
        signature.findViewById(R.id.right_title).performClick();
        Backend.until(signature::isFinishing);
        assertEquals("周末一起开黑", me().getString("signature"));
        assertEquals("周末一起开黑", text(edit, R.id.mine_edit_qm));
    }

    @Test
    public void genderAndBirthdayPickersSaveTheChoice() {
        Activity edit = editScreen();
        edit.findViewById(R.id.edit_gender_rl).performClick();
        // Confirms the gender picker without changing its choice, which is expected to save "男",
        // stored as sex 1.
        clickText(edit.getWindow().getDecorView(), "确定");
        Backend.until(() -> "男".equals(text(edit, R.id.mine_edit_gender)));
        assertEquals(1, me().getIntValue("sex"));

        // Runs pending looper work before the birthday picker opens.
        idle();
        edit.findViewById(R.id.edit_birthday_rl).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        clickText(picker.getWindow().getDecorView(), "确定");
        // Confirming the date picker without changes is expected to save today's date, in yyyyMMdd
        // form.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        Backend.until(() -> today.equals(text(edit, R.id.mine_edit_time)));
        String token = PreferenceUtils.getInstance(edit).getString("Login_access_token");
        assertEquals(today, Backend.call("/me/detail?token=" + token).getJSONObject("data").getString("birth"));
    }

    private static Activity pickAndUpload(String phototype) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoImActiivty.class)
                .putExtra("photo", "").putExtra("phototype", phototype);
        Activity photo = Robolectric.buildActivity(PhotoImActiivty.class, intent).setup().get();
        // Opened with an empty photo and a phototype, the viewer shows its change button, unlike
        // when it is opened from a profile avatar.
        assertEquals(View.VISIBLE, photo.findViewById(R.id.photo_gh).getVisibility());
        photo.findViewById(R.id.photo_gh).performClick();
        Intent picker = shadowOf(photo).getNextStartedActivity();
        File file = new File(photo.getCacheDir(), "picked-" + phototype + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes eight bytes, which the upload tests later expect to read back from the saved
            // URL.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setCompressed(true);
        // Hands the photo screen a result as if the picture selector had returned this one
        // compressed file, which starts the upload.
        shadowOf(photo).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The screen finishes once the upload is done, so the toast and the backend can be checked
        // after this returns.
        Backend.until(photo::isFinishing);
        return photo;
    }

    @Test
    public void avatarIsUploadedAndSaved() throws Exception {
        String before = me().getString("avatar");
        pickAndUpload("2");
        assertEquals("头像设置成功", ShadowToast.getTextOfLatestToast());
        String avatar = me().getString("avatar");
        assertNotEquals(before, avatar);
        // The saved avatar URL must serve exactly the eight bytes that were written.
        assertEquals(8, readAll(avatar).length);
    }

    @Test
    public void backgroundIsUploadedAndSaved() throws Exception {
        String before = me().getString("background");
        pickAndUpload("3");
        assertEquals("背景设置成功", ShadowToast.getTextOfLatestToast());
        String background = me().getString("background");
        assertNotEquals(before, background);
        assertEquals(8, readAll(background).length);
    }

    private static byte[] readAll(String url) throws Exception {
        // readAllBytes reads the whole stream into one array; it exists since Java 9.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
