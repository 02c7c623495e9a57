/*
 * Exercises password recovery against Backend. Requesting a code shows a toast and turns the
 * request button into a seconds countdown. Submitting the code with a new password resets it, and
 * the driver can then log in with that password. click() idles the main looper, so checks made
 * without a Backend reply have already shown their toast when reset() reads it. Rejections from
 * Backend have to be awaited instead.
 */
package com.pelmerex.daijia.driver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;

import com.pelmerex.daijia.driver.app.activities.FindPasswordActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class FindPasswordTest extends AppTest {
    private FindPasswordActivity a;
    private Button gain;

    @Before
    public void open() {
        a = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        gain = a.findViewById(R.id.gain_yzm_in_find_password);
        ((EditText) a.findViewById(R.id.tel_in_find_password)).setText(PHONE);
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String reset(String code, String password) {
        ((EditText) a.findViewById(R.id.yzm_in_find_password)).setText(code);
        ((EditText) a.findViewById(R.id.password_in_find_password)).setText(password);
        click(R.id.sure_in_find_password);
        return ShadowToast.getTextOfLatestToast();
    }

    private static boolean toast(String text) throws Exception {
        return Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void requestCode() throws Exception {
        click(R.id.gain_yzm_in_find_password);
        assertTrue(toast("信息已发送,请注意查收"));
        // An extra idle lets the first countdown update run before the button label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gain.getText().toString().matches("\\d+秒"));
        assertFalse(gain.isEnabled());
    }

    @Test
    public void codeCountdownThenResetAndLoginWithNewPassword() throws Exception {
        requestCode();
        // Backend.verCode returns the code Backend issued for this phone.
        reset(Backend.verCode(PHONE), "654321");
        assertTrue(toast("重置成功"));
        assertTrue(a.isFinishing());
        // Sixty seconds of looper time runs the countdown out, which restores the button's label
        // and enables it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", gain.getText().toString());
        assertTrue(gain.isEnabled());
        login(PHONE, "654321");
        assertTrue(prefs().getBoolean("has_login", false));
    }

    @Test
    public void codeAndPasswordRules() throws Exception {
        // Before any code has been requested, every code is rejected.
        assertEquals("验证码错误", reset("123456", "654321"));
        requestCode();
        String code = Backend.verCode(PHONE);
        assertEquals("验证码不能为空", reset("", "654321"));
        // A wrong code is rejected only by Backend, so its toast is awaited instead of read at
        // once.
        reset(code + "1", "654321");
        assertTrue(toast("验证码错误"));
        assertEquals("密码不能包含中文或长度不能大于20小于6位", reset(code, "12345"));
        assertEquals("密码不能为空", reset(code, ""));
        assertEquals("密码不能包含中文或长度不能大于20小于6位", reset(code, "密码密码密码"));
        // After 60 s the issued code no longer works, even though it matches.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("验证码失效", reset(code, "654321"));
        EditText pw = a.findViewById(R.id.password_in_find_password);
        // Each click switches the field between plain and masked text.
        click(R.id.hide_or_show);
        assertTrue(pw.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(R.id.hide_or_show);
        assertTrue(pw.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
