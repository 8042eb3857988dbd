package com.dalvodex.smart.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.Utils;
import com.dalvodex.smart.car.config.UserConfig;
import com.dalvodex.smart.car.utils.RetrofitHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.BridgeService;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/**
 * Runs the app against the API server stand-in on loopback, and plays the user's part in
 * AndPermission's permission prompt.
 */
public abstract class AppTestSupport {

    protected ApiServer server;
    protected Application app;

    private static final Path DATA = Paths.get("stubs/server/data.json");

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(DATA, 0);
        System.setProperty(RetrofitHelper.API_SERVER, server.url());
        app = RuntimeEnvironment.getApplication();
        // Robolectric makes a new Application for each test; utilcode would keep the first one.
        Utils.init(app);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BridgeService.class),
                Robolectric.setupService(BridgeService.class).onBind(null));
    }

    @After
    public void stopServer() {
        // Runs what the last taps left queued, such as ButterKnife's re-enabling of clicks.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty(RetrofitHelper.API_SERVER);
        server.stop();
    }

    /**
     * Starts the server stand-in again on its data as the edit leaves it. Its sessions end with it.
     */
    protected void restartServer(Consumer<JsonObject> edit) throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(DATA), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(data);
        Path edited = Files.createTempFile("data", ".json");
        Files.write(edited, data.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = new ApiServer(edited, 0);
        System.setProperty(RetrofitHelper.API_SERVER, server.url());
    }

    /**
     * Runs the main looper until the condition holds, while requests run on their own threads.
     */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /**
     * Logs the user in at the server as the login screen does, and stores the token.
     */
    protected void login(String mobile) throws Exception {
        OkHttpClient client = new OkHttpClient();
        client.newCall(new Request.Builder().url(server.url() + "/api/msg/sendMsg")
                .post(new FormBody.Builder().add("operType", "1").add("mobile", mobile).build()).build()).execute().close();
        String body = "{\"mobile\":\"" + mobile + "\",\"smsCode\":\"" + server.smsCode(mobile) + "\"}";
        String answer = client.newCall(new Request.Builder().url(server.url() + "/api/auth/login/verifySmsCode")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().body().string();
        UserConfig.getInstance(app).setToken(JsonParser.parseString(answer).getAsJsonObject()
                .getAsJsonObject("doc").get("token").getAsString());
    }

    /**
     * Answers the permission prompt that AndPermission opened: allows or refuses every permission.
     */
    protected void answerPermissions(boolean allow) {
        Intent prompt = awaitStarted(BridgeActivity.class);
        ActivityController<BridgeActivity> bridge = Robolectric.buildActivity(BridgeActivity.class, prompt).setup();
        ShadowActivity.PermissionsRequest request = shadowOf(bridge.get()).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        if (allow) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(app).denyPermissions(request.requestedPermissions);
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        bridge.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /**
     * The next activity the app started, if it is of that class; others before it are skipped.
     */
    protected Intent nextStartedActivity(Class<? extends Activity> activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Waits until the app starts an activity of that class, and gives its intent.
     */
    protected Intent awaitStarted(Class<? extends Activity> activity) {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = nextStartedActivity(activity)) != null);
        return intent[0];
    }

    /**
     * Drags a finger down the view from its top, as a user pulls to refresh. Robolectric draws no
     * frames, so the spinner's animation is then ended as the renderer would end it.
     */
    protected static void pull(ViewGroup view) throws Exception {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 1000; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 1040, MotionEvent.ACTION_UP, x, 1000, 0));
        Method onAnimationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        onAnimationEnd.setAccessible(true);
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i).getAnimation() != null) {
                onAnimationEnd.invoke(view.getChildAt(i));
            }
        }
    }

    /**
     * The text of the latest toast, shown by the platform's or by utilcode's ToastUtils.
     */
    protected static String latestToast() {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView message = toast.getView().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /**
     * Taps a view and lets the app run what the tap queued (ButterKnife takes one tap a frame).
     */
    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (F) fragment;
            }
        }
        return null;
    }

    protected static void assertStarted(Intent intent, Class<? extends Activity> activity) {
        assertEquals(activity.getName(), intent.getComponent().getClassName());
    }
}
