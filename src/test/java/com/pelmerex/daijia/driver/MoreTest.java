/*
 * Tests the More screen and the about screen. More opens password change and about. Logging out
 * asks for confirmation: cancel changes nothing, while confirm clears has_login and returns to
 * login. About shows the app version, asks before calling the hotline, and opens the company site
 * through a view intent.
 */
package com.pelmerex.daijia.driver;

import static com.pelmerex.daijia.driver.MyOrderTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.pelmerex.daijia.driver.app.activities.AboutUsActivity;
import com.pelmerex.daijia.driver.app.activities.LoginActivity;
import com.pelmerex.daijia.driver.app.activities.MoreActivity;
import com.pelmerex.daijia.driver.app.activities.ResetPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MoreTest extends AppTest {
    @Test
    public void opensScreensAndLogsOutThroughBackendAfterConfirm() throws Exception {
        login(PHONE, PASSWORD);
        MoreActivity a = Robolectric.buildActivity(MoreActivity.class).setup().get();
        a.findViewById(R.id.change_password_in_more).performClick();
        assertEquals(ResetPasswordActivity.class.getName(), started(a).getComponent().getClassName());
        // Short passes let each click's work run before the next button is pressed.
        Host.pass(100);
        a.findViewById(R.id.about_us_in_more).performClick();
        assertEquals(AboutUsActivity.class.getName(), started(a).getComponent().getClassName());
        Host.pass(100);
        a.findViewById(R.id.check_out).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确认退出?", text(d.getWindow().getDecorView(), R.id.content));
        d.findViewById(R.id.btn_cancel).performClick();
        // Gives the dialog time to dismiss before its state is checked.
        Host.pass(500);
        assertFalse(d.isShowing());
        assertTrue(prefs().getBoolean("has_login", false));
        // Cancelling keeps the session and starts no screen.
        assertNull(started(a));
        a.findViewById(R.id.check_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Logout goes through Backend, so the cleared flag is awaited.
        assertTrue(Host.waitFor(() -> !prefs().getBoolean("has_login", true)));
        assertEquals(LoginActivity.class.getName(), started(a).getComponent().getClassName());
    }

    @Test
    public void aboutUsShowsVersionCallsHotlineAndOpensSite() {
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("版本v1.0.0", text(a.getWindow().getDecorView(), R.id.version_in_about_us));
        a.findViewById(R.id.call_in_about_us).performClick();
        // The hotline button only shows a dialog; the call intent appears after OK.
        assertNull(started(a));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Intent call = started(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
        a.findViewById(R.id.jump_to_net).performClick();
        Intent web = started(a);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.company.example", web.getDataString());
    }

    /**
     * Removes and returns the next started-activity intent, so each call uses up one intent; it
     * returns null when none is pending.
     */
    static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
