package com.melvilia.yxtt;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.utils.ButtonUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import butterknife.internal.DebouncingOnClickListener;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the backend replacement of stubs/server, started once per test JVM, and waiting for
 * its answers. The host's media player plays every video as ten seconds long.
 */
public final class Backend {

    /**
     * Points the app at the backend (see host()) and starts each test as a new process would: with a
     * new event bus (earlier tests' screens stay subscribed to the old one), ButterKnife taking clicks
     * (it re-enables them by a main-looper post, which is dropped when an earlier test ended right
     * after a click) and no recent click guarded by ButtonUtils.
     */
    public static String start() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field lastClick = ButtonUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return host();
    }

    /** The running backend's address; starts one in-process on a free port if none runs yet. */
    public static String host() {
        if (System.getProperty("yxtt.host") == null) {
            String host = "http://127.0.0.1:" + backend.Server.start(0);
            System.setProperty("yxtt.host", host);
            System.setProperty("yxtt.oss", host);
        }
        return System.getProperty("yxtt.host");
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads); fails after 15 s. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** True when none of the app's requests (OkRequest's client) is still running. */
    public static boolean networkIdle() {
        try {
            Field client = com.melvilia.yxtt.common.http.okhttp.OkRequest.class.getDeclaredField("client");
            client.setAccessible(true);
            return ((okhttp3.OkHttpClient) client.get(null)).dispatcher().runningCallsCount() == 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Signs in (or up) by SIM number as PhoneLoginActivity does, straight against the backend, and
     * keeps the login where the app's screens read it. Returns the user's id.
     */
    public static int signIn(String mobile) {
        JSONObject data = call("/user/one_touch_login?mobile=" + mobile).getJSONObject("data");
        PreferenceUtils prefs = PreferenceUtils.getInstance(YXTTApplication.getContext());
        prefs.setString("Login_access_token", data.getString("access_token"));
        prefs.setString("login_id", data.getString("id"));
        prefs.setString("YXTT_id", data.getString("id"));
        return data.getIntValue("id");
    }

    /** Signs in (or up) by SIM number straight against the backend, as another client would; the access token. */
    public static String token(String mobile) {
        return call("/user/one_touch_login?mobile=" + mobile).getJSONObject("data").getString("access_token");
    }

    /** The in-process backend's store, for what no endpoint lists; its parts are read while holding it. */
    public static Object store() {
        try {
            Field running = backend.Server.class.getDeclaredField("running");
            running.setAccessible(true);
            Object server = running.get(null);
            Field st = server.getClass().getDeclaredField("st");
            st.setAccessible(true);
            return st.get(server);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A part of the store by its field name (its own classes: only Maps and Lists are shared with the tests). */
    public static Object store(String field) {
        try {
            Object store = store();
            Field f = store.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(store);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Publishes a video as the owner of token, the way the app's upload does (create the upload,
     * put the file to the address handed out, publish); returns the video's id.
     */
    public static int publish(String token, String title) {
        try {
            JSONObject upload = call("/index/create_upload_video?title=" + title + "&file_name=clip.mp4&token=" + token).getJSONObject("data");
            HttpURLConnection put = (HttpURLConnection) new URL(upload.getString("upload_url")).openConnection();
            put.setRequestMethod("PUT");
            put.setDoOutput(true);
            try (OutputStream out = put.getOutputStream()) {
                out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            }
            if (put.getResponseCode() != 200) {
                throw new AssertionError("the upload address refused the file");
            }
            return call("/video/upload_video?title=" + title + "&aliyun_videoid=" + upload.getString("VideoId") + "&token=" + token)
                    .getJSONObject("data").getIntValue("video_id");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** One GET on the backend, as another client would make it; the answer's envelope. */
    public static JSONObject call(String pathAndQuery) {
        try (InputStream in = new URL(host() + pathAndQuery).openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The first text view under root showing exactly text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (a RecyclerView's child) that holds the view. */
    public static View row(View inside) {
        View v = inside;
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Clicks the view once ButtonUtils' guard against quick second clicks has passed. */
    public static void tapAfterGuard(View guardedByButtonUtils) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        guardedByButtonUtils.performClick();
    }

    /** A finger's tap on the view: down, then up 50 ms later on the same spot. */
    public static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** A finger pulling the layout up by 500 px, as a user loads more at a list's end. */
    public static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y - 100 * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 500, 0));
    }

    /** Taps the button until the newest dialog, one that holds the view marker, shows; that dialog's views. */
    public static View openDialog(View button, int marker) {
        until(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            if (shown != null && shown.isShowing() && shown.findViewById(marker) != null) {
                return true;
            }
            button.performClick();
            return false;
        });
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The feed, once the page of the video titled title is up. */
    public static Activity feed(String title) {
        Activity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        until(() -> page(main, title) != null);
        return main;
    }

    /** The page of the feed or of VideoPlayActivity that shows the video titled title with its player shown, or null. */
    public static View page(Activity screen, String title) {
        ViewGroup pager = screen.findViewById(R.id.verticalviewpager);
        if (pager == null) {
            pager = screen.findViewById(R.id.VideoViewpager);
        }
        for (int i = 0; pager != null && i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (find(child, title) != null && child.findViewById(R.id.video_view).isShown()) {
                return child;
            }
        }
        return null;
    }

    /** The texts of the text views that are on screen under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts, true);
        return texts;
    }

    /** The texts of all text views under root, on screen or not, in layout order. */
    public static List<String> allTexts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts, false);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts, boolean onScreenOnly) {
        if (onScreenOnly && (!view.isShown() || !view.getGlobalVisibleRect(new Rect()))) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts, onScreenOnly);
            }
        }
    }
}
