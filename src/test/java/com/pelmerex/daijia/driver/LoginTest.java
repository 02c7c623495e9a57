/*
 * Tests the login screen. A valid login stores the driver's phone, name and a 32-character token
 * but not the password, and opens the main screen. After that, a new login screen prefills the
 * phone and skips straight to main. Field validation is checked through the toast each submit
 * leaves, a wrong password through Backend's reply, and a double back press must quit the app.
 */
package com.pelmerex.daijia.driver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.widget.EditText;

import com.pelmerex.daijia.driver.app.activities.LoginActivity;
import com.pelmerex.daijia.driver.app.activities.MainActivity;
import com.pelmerex.daijia.driver.config.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {
    private LoginActivity a;

    @Before
    public void open() {
        a = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fills both fields, clicks login and idles the looper, so a validation toast is already shown
     * when the latest toast is returned. Backend replies arrive later and must be awaited.
     */
    private String submit(String phone, String password) {
        ((EditText) a.findViewById(R.id.name_in_login)).setText(phone);
        ((EditText) a.findViewById(R.id.password_in_login)).setText(password);
        a.findViewById(R.id.login_in_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private String started() {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loginStoresDriverOpensMainThenIsRememberedAndSkipped() throws Exception {
        assertNull(shadowOf(a).getNextStartedActivity());
        submit(PHONE, PASSWORD);
        assertTrue(Host.waitFor(() -> prefs().getBoolean("has_login", false)));
        assertEquals(MainActivity.class.getName(), started());
        assertEquals(PHONE, prefs().getString("user_tel", ""));
        assertEquals("张建国", prefs().getString("user_name", ""));
        assertEquals(32, prefs().getString(AppConfig.TOKEN, "").length());
        assertFalse(prefs().contains("user_password"));
        // With has_login set, reopening the screen must start MainActivity on its own.
        open();
        assertEquals(PHONE, ((EditText) a.findViewById(R.id.name_in_login)).getText().toString());
        assertEquals(MainActivity.class.getName(), started());
    }

    @Test
    public void fieldChecksAndWrongPassword() throws Exception {
        // Each row holds phone, password and expected toast. The phones cover an empty value, 10
        // digits and 11 digits in a wrong format; the passwords have 5, 0 and 21 characters,
        // around the 6 to 20 limit.
        String[][] cases = {{"", PASSWORD, "手机号码不能为空"}, {"1380013800", PASSWORD, "手机号码位数不足"},
                {"12345678901", PASSWORD, "手机号码格式错误"}, {PHONE, "12345", "密码长度应为6~20位"},
                {PHONE, "", "密码不能为空"}, {PHONE, "123456789012345678901", "密码长度应为6~20位"}};
        // The phone/password pair labels the case that fails.
        for (String[] c : cases) assertEquals(c[0] + "/" + c[1], c[2], submit(c[0], c[1]));
        submit(PHONE, "654321");
        assertTrue(Host.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(prefs().getBoolean("has_login", false));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void backTwiceQuitsTheApp() {
        // The screen from @Before must also be finished by the second back press, not only the
        // current one.
        LoginActivity first = a;
        open();
        a.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // One press only warns; nothing is finished or killed yet.
        assertFalse(a.isFinishing() || ShadowProcess.wasKilled(Process.myPid()));
        a.onBackPressed();
        assertTrue(a.isFinishing() && first.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
