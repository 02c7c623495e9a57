/*
 * Tests the change-password screen. It covers the local checks on the three fields, a wrong old
 * password reported by the backend, and a successful change that logs out and lets the new
 * password log in. It also covers the eye icon that shows or hides each field. submit fills the
 * three XEditView fields, clears earlier toasts and presses the confirm button, so each case reads
 * only its own toast. tap sends a DOWN/UP pair at a chosen x on a field's vertical centre.
 */
package com.pelmerex.daijia.driver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;

import com.pelmerex.daijia.driver.app.activities.LoginActivity;
import com.pelmerex.daijia.driver.app.activities.ResetPasswordActivity;
import com.pelmerex.daijia.driver.widget.XEditView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ResetPasswordTest extends AppTest {
    private ResetPasswordActivity a;

    private void submit(String old, String pw, String check) {
        int[] ids = {R.id.old_password_in_reset_password, R.id.new_password_in_reset_password, R.id.check_password_in_reset_password};
        String[] v = {old, pw, check};
        for (int i = 0; i < 3; i++) ((XEditView) a.findViewById(ids[i])).setText(v[i]);
        // Clearing toasts first means a case that shows no toast reads null instead of the
        // previous case's text.
        ShadowToast.reset();
        a.findViewById(R.id.sure_in_reset_password).performClick();
    }

    @Test
    public void checksFieldsBeforeAskingBackend() throws Exception {
        login(PHONE, PASSWORD);
        a = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        // Each row is old, new and confirm password plus the expected toast: a lone space counts
        // as empty; new passwords of 5 or 21 characters or with Chinese fail; an old password with
        // a space gets the same format toast; a mismatched confirm gets its own toast.
        String[][] cases = {
                {"", "abcdef1", "abcdef1", "请填写全部信息"}, {"123456", "abcdef1", " ", "请填写全部信息"},
                {"123456", "abc12", "abc12", "密码不能包含中文或长度不能大于20小于6位"},
                {"123456", "密码abcdef", "密码abcdef", "密码不能包含中文或长度不能大于20小于6位"},
                {"123456", "abcdefghij0123456789x", "abcdefghij0123456789x", "密码不能包含中文或长度不能大于20小于6位"},
                {"12 456", "abcdef1", "abcdef1", "密码不能包含中文或长度不能大于20小于6位"},
                {"123456", "abcdef1", "abcdef2", "确认密码不一致"}};
        for (String[] c : cases) {
            submit(c[0], c[1], c[2]);
            assertEquals(String.join("|", c), c[3], ShadowToast.getTextOfLatestToast());
        }
        // Well-formed input with a wrong old password passes the local checks, so this toast comes
        // from the backend, and the session must stay logged in with no screen started.
        submit("654321", "abc@1234", "abc@1234");
        assertTrue(Host.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(prefs().getBoolean("has_login", false));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void changeLogsOutAndNewPasswordLogsIn() throws Exception {
        login(PHONE, PASSWORD);
        a = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        submit(PASSWORD, "abc@1234", "abc@1234");
        assertTrue(Host.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        // A successful change must clear has_login and start LoginActivity, after which the new
        // password logs in.
        assertFalse(prefs().getBoolean("has_login", true));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        login(PHONE, "abc@1234");
        assertTrue(prefs().getBoolean("has_login", false));
    }

    @Test
    public void eyeIconShowsAndHidesEachField() {
        a = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        for (int id : new int[]{R.id.old_password_in_reset_password, R.id.new_password_in_reset_password, R.id.check_password_in_reset_password}) {
            XEditView f = a.findViewById(id);
            f.setText("abc123");
            // A tap in the middle of the field must leave the text masked.
            tap(f, f.getWidth() / 2f);
            assertTrue(f.getTransformationMethod() instanceof PasswordTransformationMethod);
            // Centre of the right compound drawable: width minus right padding minus half the
            // drawable width, e.g. 400 - 20 - 48 / 2 = 356.
            float icon = f.getWidth() - f.getPaddingRight() - f.getCompoundDrawables()[2].getBounds().width() / 2f;
            tap(f, icon);
            assertTrue(f.getTransformationMethod() instanceof HideReturnsTransformationMethod);
            // The icon must switch to icon_ck_2 while shown and back to icon_ck_1 when hidden.
            assertEquals(R.drawable.icon_ck_2, shadowOf(f.getCompoundDrawables()[2]).getCreatedFromResId());
            tap(f, icon);
            assertTrue(f.getTransformationMethod() instanceof PasswordTransformationMethod);
            assertEquals(R.drawable.icon_ck_1, shadowOf(f.getCompoundDrawables()[2]).getCreatedFromResId());
        }
    }

    private static void tap(XEditView v, float x) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP comes 50 ms after DOWN at the same point, a short tap.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
