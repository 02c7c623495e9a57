/*
 * Tests the location service end to end. A GPS fix from the shadow location manager reaches MyApp,
 * is uploaded to Backend, and brings in-service orders onto the main screen. A bad token stored in
 * preferences then makes the next timer run end the session and send the driver back to login. The
 * service's task field and Backend's data field are reached by reflection.
 */
package com.pelmerex.daijia.driver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.pelmerex.daijia.driver.app.LocationService;
import com.pelmerex.daijia.driver.app.MyApp;
import com.pelmerex.daijia.driver.app.activities.LoginActivity;
import com.pelmerex.daijia.driver.app.activities.MainActivity;
import com.pelmerex.daijia.driver.bean.MyOrder;
import com.pelmerex.daijia.driver.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.TimerTask;

import backend.Backend;

public class LocationTest extends AppTest {
    static Location fix(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    /**
     * Advances the main looper by 10 s, so work posted by the service gets to run.
     */
    static void scan() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    @Test
    public void fixesAreStoredUploadedAndBringOrdersInServiceUntilTheSessionExpires() throws Exception {
        login(PHONE, PASSWORD);
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView travel = a.findViewById(R.id.traveling_in_main);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Seeds a last-known fix, so the service has a position as soon as it starts.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(39.9, 116.4));
        var c = Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(39.9, app.getLat().latitude, 1e-9);
        shadowOf(lm).simulateLocation(fix(39.95, 116.45));
        // A TimerTask runs on its Timer's own thread, so real time must pass for it to fire before
        // the looper is advanced.
        Thread.sleep(10500);
        scan();
        assertEquals(116.45, app.getLat().longitude, 1e-9);
        assertTrue(Host.waitFor(() -> travel.getAdapter().getCount() == 3));
        assertEquals(View.VISIBLE, travel.getVisibility());
        java.util.Set<String> nums = new java.util.TreeSet<>();
        for (int i = 0; i < 3; i++) nums.add(((MyOrder) travel.getAdapter().getItem(i)).getOrderNum());
        // The TreeSet sorts the order numbers, so the check does not depend on adapter order.
        assertEquals("[201603110011, 201603110012, 201603110013]", nums.toString());
        Field data = Backend.class.getDeclaredField("data");
        data.setAccessible(true);
        // Backend must hold the latitude of the second fix, which shows the upload happened.
        assertEquals("39.95", ((JsonObject) data.get(null)).getAsJsonArray("drivers").get(0).getAsJsonObject().get("latitude").getAsString());

        // SharedPreferences.apply() updates the in-memory values at once, so the next task run
        // already reads the bad token.
        prefs().edit().putString(AppConfig.TOKEN, "bad").apply();
        Field task = LocationService.class.getDeclaredField("task");
        task.setAccessible(true);
        ((TimerTask) task.get(c.get())).run();
        scan();
        assertTrue(Host.waitFor(() -> !prefs().getBoolean("has_login", true)));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        c.destroy();
    }
}
