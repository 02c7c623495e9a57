/*
 * Makes the session invalid and checks that each of four screens logs out, toasts the reason and
 * starts LoginActivity. The stored token is set to an unknown value and the stored phone to a
 * different number. The more screen is driven through its log-out button and confirmation dialog,
 * while the other screens only need to open. After each screen the started activities are cleared
 * and the login flag and phone restored, so every screen starts from the same state.
 */
package com.pelmerex.daijia.driver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.pelmerex.daijia.driver.app.activities.*;
import com.pelmerex.daijia.driver.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SessionTest extends AppTest {
    @Test
    public void invalidSessionOnAnyScreenLogsOutToLogin() throws Exception {
        login(PHONE, PASSWORD);
        prefs().edit().putString(AppConfig.TOKEN, "bad").putString("user_tel", "13700000000").apply();
        Class<?>[] screens = {MoreActivity.class, MyOrderActivity.class, DriverAppraisalActivity.class, IncomeSettlementActivity.class};
        for (Class<?> c : screens) {
            Activity a = Robolectric.buildActivity(c.asSubclass(Activity.class)).setup().get();
            if (a instanceof MoreActivity) {
                MainTest.click(a, R.id.check_out);
                ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
            }
            assertTrue(c.getSimpleName(), Host.waitFor(() -> !prefs().getBoolean("has_login", true)));
            // The more screen must toast that the driver does not exist, the others that the login
            // has expired; all must end on the login screen.
            assertEquals(a instanceof MoreActivity ? "司机不存在,请重新登录" : "登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
            assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            // Only has_login and user_tel are restored; the bad token stays in place for the next
            // screen.
            prefs().edit().putBoolean("has_login", true).putString("user_tel", PHONE).apply();
        }
    }
}
