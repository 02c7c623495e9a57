package com.pelmerex.daijia.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;

/**
 * Starts the app: the manifest's launcher activity (with MyApp) while the backend stand-in runs, then
 * each screen the app goes on to by itself. Not a test (left out of `mvn test`): mvn test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    public void run() throws Exception {
        Backend.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // The launcher activity is taken from the manifest, as a device would start it.
            ResolveInfo launcher = app.getPackageManager().resolveActivity(next, 0);
            next.setClassName(app, launcher.activityInfo.name);
            // Follows at most 10 screens, and stops when a screen starts nothing within its wait.
            for (int screen = 1; next != null && screen <= 10; screen++) {
                Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                Host.pass(500);
                // Each screen is saved as target/screenN.png after half a second.
                Host.show(a, "target/screen" + screen + ".png");
                Host.pass(2000);
                next = shadowOf(app).getNextStartedActivity();
            }
        } finally {
            // Stopped even when a screen throws, so a later run can bind the port again.
            Backend.stop();
        }
    }
}
