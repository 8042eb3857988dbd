/*
 * Covers the login screen: phone checks before a code is sent, refusal of empty fields, a login
 * that cannot reach the server, and a full code round trip. The test server records the SMS code
 * it issued for each phone, and the test reads it back to type first a wrong code and then the
 * right one. A good login finishes this screen, stores the login in UserConfig, starts
 * MainActivity and shows the arrears message as a toast.
 */
package com.dalvodex.smart.car.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.dalvodex.smart.car.AppTestSupport;
import com.dalvodex.smart.car.R;
import com.dalvodex.smart.car.config.UserConfig;
import com.dalvodex.smart.car.ui.login.LoginActivity;
import com.dalvodex.smart.car.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestSupport {

    /**
     * Set by each test before type is used, since type looks its field up on this activity.
     */
    private LoginActivity activity;

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }


    @Test
    public void badPhoneGetsNoCodeAndEmptyFieldsAreRefused() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This number differs from the valid one only in its first digit; the client refuses it,
        // so the server records no code and the code button stays enabled.
        type(R.id.edt_phone, "23800138000");
        tap(activity, R.id.tv_code);
        assertEquals("请输入正确的号码", latestToast());
        assertNull(server.smsCode("23800138000"));
        assertTrue(activity.findViewById(R.id.tv_code).isEnabled());

        // With an empty phone the login button complains about the phone first; with a phone but
        // no code it complains about the code.
        type(R.id.edt_phone, "");
        tap(activity, R.id.btn_login);
        assertEquals("请输入手机号码", latestToast());
        type(R.id.edt_phone, "13800138000");
        tap(activity, R.id.btn_login);
        assertEquals("请输入验证码", latestToast());
    }

    @Test
    public void loginThatCannotReachTheServerSaysItFailedAndStays() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Stopping the server makes the login request fail, which must show the failure toast and
        // leave the screen open.
        server.stop();
        type(R.id.edt_phone, "13800138000");
        type(R.id.edt_code, "123456");
        tap(activity, R.id.btn_login);
        assertEquals("登录失败", latestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongCodeStaysAndRightCodeLogsInAndHandsTheMessageToMain() {
        // A live MainActivity exists first so the successful login has a main screen to hand its
        // message to.
        Robolectric.buildActivity(MainActivity.class).setup();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(R.id.edt_phone, "13800138000");
        tap(activity, R.id.tv_code);
        TextView codeButton = activity.findViewById(R.id.tv_code);
        assertFalse(codeButton.isEnabled());
        // Sending a code disables the button and starts its countdown label at 60 seconds.
        assertEquals("60秒后重新获取", codeButton.getText().toString());
        waitFor(() -> server.smsCode("13800138000") != null);

        // Picks a code that always differs from the real one: 111111 when the server sent 000000,
        // otherwise 000000.
        type(R.id.edt_code, "000000".equals(server.smsCode("13800138000")) ? "111111" : "000000");
        tap(activity, R.id.btn_login);
        assertEquals("验证码错误", latestToast());
        assertFalse(activity.isFinishing());
        assertFalse(UserConfig.getInstance(app).isLogin());

        type(R.id.edt_code, server.smsCode("13800138000"));
        // Clears earlier toasts so latestToast can only return one raised by this login.
        ShadowToast.reset();
        tap(activity, R.id.btn_login);
        waitFor(activity::isFinishing);
        assertTrue(UserConfig.getInstance(app).isLogin());
        assertStarted(nextStartedActivity(MainActivity.class), MainActivity.class);
        // The toast tells the user this phone has one unpaid order to pay.
        assertEquals("您有1笔欠费订单，请及时缴费", latestToast());
    }
}
