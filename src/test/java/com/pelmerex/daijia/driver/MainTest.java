/*
 * Tests the main screen after login. It shows the driver's name and phone, starts LocationService
 * and resumes push. Its sliding menu opens and closes from the top-left button and launches each
 * menu screen. The second test covers the offline map prompt: accepting completes a download.
 * Ticking the never-prompt box before cancelling stores a flag that suppresses the prompt on later
 * launches.
 */
package com.pelmerex.daijia.driver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.pelmerex.daijia.driver.app.LocationService;
import com.pelmerex.daijia.driver.app.activities.*;
import com.pelmerex.daijia.driver.config.AppConfig;
import com.pelmerex.daijia.driver.widget.SlidingMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import cn.jpush.android.api.JPushInterface;

public class MainTest extends AppTest {
    @Test
    public void mainShowsDriverStartsServicesAndMenuOpensScreens() throws Exception {
        login(PHONE, PASSWORD);
        // Push is stopped first, so the later check shows that MainActivity started it again.
        JPushInterface.stopPush(RuntimeEnvironment.getApplication());
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("张建国师傅", ((TextView) a.findViewById(R.id.driver_name)).getText().toString());
        assertEquals(PHONE, ((TextView) a.findViewById(R.id.driver_tel)).getText().toString());
        assertEquals(LocationService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertFalse(JPushInterface.isPushStopped(a));
        SlidingMenu menu = a.findViewById(R.id.menu_in_main);
        // A closed menu is scrolled to a positive x and an open one to 0; a second click must
        // restore the same offset.
        int closed = menu.getScrollX();
        assertTrue(closed > 0);
        click(a, R.id.top_left);
        assertEquals(0, menu.getScrollX());
        click(a, R.id.top_left);
        assertEquals(closed, menu.getScrollX());
        // ids and screens are parallel arrays: each menu item must start the screen at the same
        // index.
        int[] ids = {R.id.order_in_sliding, R.id.income_in_sliding, R.id.apprasial_in_sliding, R.id.help_in_sliding, R.id.more_in_sliding};
        Class<?>[] screens = {MyOrderActivity.class, IncomeSettlementActivity.class, DriverAppraisalActivity.class, ProblemActivity.class, MoreActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(a, ids[i]);
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        // The contact item asks for confirmation in a dialog before the call intent is sent.
        click(a, R.id.relation_in_sliding);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    /**
     * Idles the looper after the click, so posted work such as menu scrolls and dialogs is done
     * before the test asserts.
     */
    static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void offlineMapPromptDownloadsOrIsNeverAskedAgain() throws Exception {
        login(PHONE, PASSWORD);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(((TextView) d.findViewById(R.id.map_down_content)).getText().toString().startsWith("您还没有下载离线地图"));
        d.findViewById(R.id.map_down_ok).performClick();
        assertFalse(d.isShowing());
        Field f = MainActivity.class.getDeclaredField("mOffline");
        f.setAccessible(true);
        // Reads the private offline map object and checks that the update info for id 289 reports
        // a ratio of 100.
        assertEquals(100, ((MKOfflineMap) f.get(a)).getUpdateInfo(289).ratio);

        // A new MainActivity prompts again, because the first dialog was accepted without setting
        // the never-prompt flag.
        Robolectric.buildActivity(MainActivity.class).setup();
        d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((CheckBox) d.findViewById(R.id.map_down_never_prompt)).setChecked(true);
        d.findViewById(R.id.map_down_cancel).performClick();
        assertTrue(prefs().getBoolean(AppConfig.NEVER_DOWN, false));
        // The number of shown dialogs must not grow when another MainActivity opens with the flag
        // set.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
