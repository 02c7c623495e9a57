/*
 * Verifies that the application installs AppException as the default uncaught exception handler.
 * Handing it an exception must log it under the AppException tag, finish open activities and kill
 * the process.
 */
package com.pelmerex.daijia.driver;

import static org.junit.Assert.*;

import android.os.Process;

import com.pelmerex.daijia.driver.app.AppException;
import com.pelmerex.daijia.driver.app.MyApp;
import com.pelmerex.daijia.driver.app.activities.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

public class CrashTest extends AppTest {
    @Test
    public void uncaughtExceptionEndsTheApp() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        Thread.UncaughtExceptionHandler h = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(h instanceof AppException);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RuntimeException crash = new RuntimeException("crash");
        // The handler is called directly on the test thread instead of by throwing, so the test
        // keeps running and can observe the effects.
        h.uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, ShadowLog.getLogsForTag("AppException").get(0).throwable);
        assertTrue(a.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
