/*
 * Checks how pushed orders reach the main screen and the new-order map. push sends a JPush action
 * to JPushReceiver with an optional DES-encrypted order, then idles the main looper so the
 * receiver's work lands before the assertions. age backdates a row's receive time and sends an
 * ADD_TRAVL broadcast with no orders, so the main screen passes over its rows again. The test
 * pushes two orders and ages them until both drop out. It then opens the map screen from a
 * notification tap and pushes a third order into it.
 */
package com.pelmerex.daijia.driver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.pelmerex.daijia.driver.app.JPushReceiver;
import com.pelmerex.daijia.driver.app.activities.MainActivity;
import com.pelmerex.daijia.driver.app.activities.NewOrderActivity;
import com.pelmerex.daijia.driver.bean.Response.NewOrderResponse;
import com.pelmerex.daijia.driver.net.Encryption;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

public class PushTest extends AppTest {
    final Application app = RuntimeEnvironment.getApplication();

    void push(String action, String orderNo, String name) throws Exception {
        // setClass makes the intent explicit, so it goes to JPushReceiver by component.
        Intent i = new Intent(action).setClass(app, JPushReceiver.class);
        // A null orderNo attaches no message, as for a notification tap; every other field is
        // fixed, so pushed orders differ only in number and name.
        if (orderNo != null) i.putExtra(JPushInterface.EXTRA_MESSAGE, Encryption.encryptDES("{\"orderNo\":\"" + orderNo
                + "\",\"name\":\"" + name + "\",\"phoneNum\":\"13701010001\",\"sex\":\"1\",\"startPlace\":\"三里屯\",\"destination\":\"中关村\","
                + "\"latitude\":\"39.9375\",\"longitude\":\"116.4551\",\"arriveLatitude\":\"39.9836\",\"arriveLongitude\":\"116.316\","
                + "\"reservationTime\":\"2016-03-15 22:00:00\",\"drivingType\":\"1\",\"status\":\"2\",\"remarks\":\"\"}"));
        app.sendBroadcast(i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The receive time is read from the wall clock (Calendar), which Robolectric does not move: age the row, then screen. */
    void age(ListView list, int row, int seconds) {
        NewOrderResponse o = (NewOrderResponse) list.getAdapter().getItem(row);
        // Moves the receive time back by the given seconds; ages add up across calls.
        o.setReceiveTime(o.getReceiveTime() - seconds * 1000L);
        // An ADD_TRAVL reply with resultCode 0000 and an empty orderList adds nothing to the
        // in-service list; it is how the test gets the screen to look at its rows again.
        app.sendBroadcast(new Intent("com.pelmerex.driver.ADD_TRAVL").setPackage(app.getPackageName())
                .putExtra("message", "{\"resultCode\":\"0000\",\"orderList\":[]}"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushedOrdersListNewestFirstExpireAndShowOnTheMap() throws Exception {
        login(PHONE, PASSWORD);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = a.findViewById(R.id.order_list_in_main);
        View button = a.findViewById(R.id.to_order_in_main);
        // With no orders the map button starts disabled.
        assertFalse(button.isEnabled());
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "201603150001", "孙");
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "201603150002", "周");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(button.isEnabled());
        assertEquals(2, list.getAdapter().getCount());
        // Newest first: row 0 is the second push, shown as 周先生 with has_looked visible, and row 1
        // is 0001.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("周先生", ((TextView) row.findViewById(R.id.name_in_item_main)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.has_looked).getVisibility());
        assertEquals("201603150001", ((NewOrderResponse) list.getAdapter().getItem(1)).getOrderNo());

        // 0001 must be gone at 121 s while 0002 survives at 100 s, and 0002 then goes at 130 s, so
        // the test relies on a limit between 100 and 121 s plus real elapsed time.
        age(list, 1, 121);
        age(list, 0, 100);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("201603150002", ((NewOrderResponse) list.getAdapter().getItem(0)).getOrderNo());
        assertTrue(button.isEnabled());
        age(list, 0, 30);
        // An empty list is hidden (GONE) and the map button disabled again.
        assertEquals(View.GONE, list.getVisibility());
        assertFalse(button.isEnabled());

        // A notification-opened action with no message must start the map screen with an empty
        // order_list.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, null, null);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(NewOrderActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getParcelableArrayListExtra("order_list").isEmpty());
        NewOrderActivity n = Robolectric.buildActivity(NewOrderActivity.class, open).setup().get();
        // A push arriving while the map screen is open must add a marker for the new order to its
        // map.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "201603150003", "吴");
        boolean found = false;
        // Non-marker overlays fail the instanceof test and are skipped.
        for (Overlay o : ((MapView) n.findViewById(R.id.map_in_new_order)).getMap().getOverlays())
            found |= o instanceof Marker && "201603150003".equals(((NewOrderResponse) ((Marker) o).getExtraInfo().getParcelable("data")).getOrderNo());
        assertTrue(found);
    }
}
