/*
 * The API server property is set before the activity is built, so every Retrofit service the app
 * creates sends its requests to the local server. The launcher class comes from the package's
 * launch intent and is not named in code. After setup, the main looper and real time advance
 * together for about a second so that network answers can land. The decor view is then walked for
 * its texts and drawn into a bitmap.
 */
package com.dalvodex.smart.car;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvodex.smart.car.utils.RetrofitHelper;

import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.ApiServer;

/**
 * Starts the app under Robolectric, its host here, as Android does: MyApplication, then the
 * launcher activity of the manifest, talking to the API server stand-in on loopback. Prints the
 * texts of the first screen and saves it as target/start-screen.png. Run by the README's start
 * command; not a test of the suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer(Paths.get("stubs/server/data.json"), 0);
        // Set before the activity exists, because RetrofitHelper reads the property only when it
        // creates a service.
        System.setProperty(RetrofitHelper.API_SERVER, server.url());
        Application app = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's MAIN/LAUNCHER entry, so changing the launcher needs no edit
        // here.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start, postCreate, resume and visible, so initData and the first
        // requests have run by the time it returns.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // Twenty rounds of 50 ms advance the looper clock by 1 s and give the request threads
        // about 1 s of real time to answer.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // The decor view holds the whole window, including the views that fragments add.
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + launcher.getComponent().getShortClassName() + " ==");
        printTexts(screen);
        // Sized to the decor view's laid-out width and height; ARGB_8888 keeps full color and
        // alpha.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // try-with-resources closes the file even if compress throws; the target directory must
        // already exist, or the stream can't be opened.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start-screen.png");
        server.stop();
    }

    /**
     * Walks the tree depth first in child order; isShown is false when the view or any ancestor is
     * hidden, so a hidden fragment's whole subtree prints nothing.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit texts extend TextView, so their labels print too, while empty texts are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
