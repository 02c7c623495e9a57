/*
 * Base class for the Robolectric screen tests: each test starts Backend before it and, after it,
 * drains the main looper before stopping Backend, so queued callbacks still run while Backend is
 * up. Subclasses read app state through prefs() and reach a logged-in state with login(), which
 * drives the real login screen and waits for the has_login flag.
 */
package com.pelmerex.daijia.driver;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import com.pelmerex.daijia.driver.app.activities.LoginActivity;
import com.pelmerex.daijia.driver.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** Base of the tests: the app under Robolectric with the backend stand-in running. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String PHONE = "13800138000", PASSWORD = "123456";

    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void stopBackend() {
        shadowOf(Looper.getMainLooper()).idle();
        Backend.stop();
    }

    protected SharedPreferences prefs() {
        return AppConfig.getSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Logs in through the login screen, as a driver would, and forgets the screens it started. */
    protected void login(String phone, String password) throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.name_in_login)).setText(phone);
        ((EditText) a.findViewById(R.id.password_in_login)).setText(password);
        a.findViewById(R.id.login_in_login).performClick();
        // Host.waitFor gives up after about 10 s and its result is ignored here, so a failed login
        // shows up only in the caller's later assertions.
        Host.waitFor(() -> prefs().getBoolean("has_login", false));
        // Empties the queue of started activities, so a test's next getNextStartedActivity sees
        // only screens opened after login.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }
}
