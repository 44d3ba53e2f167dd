/*
 * Boots the app through its own launch intent, waits for the first screen to fill with text, then
 * records that screen as a printed text list and a PNG file. The launcher activity is looked up
 * from the package manager rather than named, so the test follows whatever the manifest declares.
 * The final assertion ties the screen to backend data: the author of the first item on the
 * recommended feed's first page must appear among the visible texts, along with the fixed tab
 * labels.
 */
package com.melvilia.yxtt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Starts the app as Android does (the Application, then the manifest's launcher activity) against the
 * backend replacement, prints the texts of the first screen and writes its screenshot. The start
 * command (start.sh) runs this same test against a backend it started itself.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartTest {

    @Test
    public void firstScreenShowsTheRecommendedFeed() throws Exception {
        Backend.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getComponent is read without a null check, so a manifest without a launcher activity
        // makes this line throw.
        Class<? extends Activity> first = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(first, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        // The texts are collected afresh on every check, and the check needs more than six strings
        // as well as the tab label.
        Backend.until(() -> Backend.texts(root).contains("推荐") && Backend.texts(root).size() > 6);
        // The deadline is fixed once, here, so the next wait lasts about two seconds from this
        // point however often its condition is checked.
        long settled = System.currentTimeMillis() + 2000;
        Backend.until(() -> System.currentTimeMillis() > settled);
        List<String> texts = Backend.texts(root);
        System.out.println("First screen (" + first.getSimpleName() + ") shows: " + texts);

        // Bitmap.createBitmap rejects a zero width or height, so the decor view must already be
        // laid out at this point.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // Setting the yxtt.shot system property redirects the PNG; without it the file goes to
        // target/first-screen.png, relative to the working directory.
        String file = System.getProperty("yxtt.shot", "target/first-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot written to " + file);
        String firstAuthor = Backend.call("/index/recommend_list?page=1&size=10").getJSONObject("data")
                .getJSONArray("data").getJSONObject(0).getString("author_nickname");
        assertTrue(texts.containsAll(Arrays.asList("关注", "推荐", "首页", "发现", "消息", "我", firstAuthor)));
    }
}
