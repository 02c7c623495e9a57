/*
 * Checks the new-order map screen, driven by orders pushed through a JPush broadcast. The main
 * list must show the pushed orders, and the map screen opened from it must show markers for them.
 * It must preselect an order once a location fix is set, swap pins when a marker is tapped, and
 * recentre when the move button is clicked. Orders come from data.json's orders array; json
 * renames their fields to a push's names, and push encrypts the text with the app's Encryption and
 * broadcasts it as a JPush message. pins indexes the map's markers by order number and icon name,
 * so marker state reads as one sorted string. opened clicks the info panel to read which order the
 * details screen would receive.
 */
package com.pelmerex.daijia.driver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.*;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.*;
import com.pelmerex.daijia.driver.app.MyApp;
import com.pelmerex.daijia.driver.app.activities.*;
import com.pelmerex.daijia.driver.bean.Response.NewOrderResponse;
import com.pelmerex.daijia.driver.net.Encryption;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.*;
import java.util.*;

import cn.jpush.android.api.JPushInterface;

public class NewOrderTest extends AppTest {
    @Test
    public void mapMarksOrdersPreselectsNearestAndFollowsTaps() throws Exception {
        login(PHONE, PASSWORD);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both pushes must reach the main list before the map screen opens from the intent the
        // button click produces.
        push("201603150001");
        push("201603150002");
        assertTrue(Host.waitFor(() -> ((ListView) m.findViewById(R.id.order_list_in_main)).getAdapter().getCount() == 2));
        ((MyApp) m.getApplication()).setLatitude(39.94);
        ((MyApp) m.getApplication()).setLongitude(116.45);
        // The fix is set on MyApp before the map screen is opened, so it is in place when the
        // screen is built.
        m.findViewById(R.id.to_order_in_main).performClick();
        NewOrderActivity a = Robolectric.buildActivity(NewOrderActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        BaiduMap map = ((MapView) a.findViewById(R.id.map_in_new_order)).getMap();
        // Here the preselected order 0001 is expected to show both a pin_1 and a pin_2 marker,
        // while 0002 has only pin_1.
        assertEquals("[201603150001 pin_1, 201603150001 pin_2, 201603150002 pin_1]", pins(a, map).keySet().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.whole_in_info).getVisibility());
        assertEquals("孙 酒后代驾", text(a, R.id.name_in_top1_order) + " " + text(a, R.id.type_top1_in_order));
        // opened also checks that the info panel starts the details screen in snatches mode for
        // the selected order.
        assertEquals("201603150001", opened(a));

        // Calls the map's marker-click listener directly with the marker object, instead of a
        // touch on the map.
        map.getOnMarkerClickListener().onMarkerClick(pins(a, map).get("201603150002 pin_1"));
        // Tapping 0002's pin_1 must turn it into pin_2, leave 0001 with a single pin_1, and switch
        // the info panel to order 0002.
        assertEquals("[201603150001 pin_1, 201603150002 pin_2]", pins(a, map).keySet().toString());
        assertEquals("马 机场接送", text(a, R.id.name_in_top1_order) + " " + text(a, R.id.type_top1_in_order));
        assertEquals("201603150002", opened(a));
        map.getOnMarkerClickListener().onMarkerClick(pins(a, map).get("201603150001 pin_1"));
        assertEquals("[201603150001 pin_2, 201603150002 pin_1]", pins(a, map).keySet().toString());
        assertEquals("孙", text(a, R.id.name_in_top1_order));

        // Moves the camera to 30,120 at zoom 5, so the move button has to change both centre and
        // zoom.
        map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(30, 120), 5));
        a.findViewById(R.id.move_in_new_order).performClick();
        LatLng c = map.getMapStatus().target;
        // The centre is compared to within 1e-4; the zoom check with delta 0.5 only requires that
        // it left 5.
        assertEquals(39.9262, c.latitude, 1e-4);
        assertEquals(116.43295, c.longitude, 1e-4);
        assertNotEquals(5f, map.getMapStatus().zoom, 0.5f);
    }

    @Test
    public void beforeTheFirstFixNoOrderIsPreselected() throws Exception {
        // The activity gets its orders straight from the intent's "order_list" extra, with no
        // login and without setting MyApp's latitude and longitude as the first test does.
        ArrayList<NewOrderResponse> orders = new ArrayList<>(List.of(order("201603150001")));
        NewOrderActivity a = Robolectric.buildActivity(NewOrderActivity.class, new Intent().putParcelableArrayListExtra("order_list", orders)).setup().get();
        assertEquals("[201603150001 pin_1]", pins(a, ((MapView) a.findViewById(R.id.map_in_new_order)).getMap()).keySet().toString());
        // With nothing preselected the info panel is INVISIBLE, not GONE, and the single order
        // keeps a plain pin_1.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.whole_in_info).getVisibility());
    }

    /**
     * Shared with OrderDetailsTest through its static import of this class.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The panel click must start OrderDetailsActivity with action snatches; the order number in
     * its "constant" parcel tells the caller which order is selected.
     */
    private static String opened(NewOrderActivity a) {
        a.findViewById(R.id.whole_in_info).performClick();
        Intent it = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName() + " snatches", it.getComponent().getClassName() + " " + it.getStringExtra("action"));
        return ((NewOrderResponse) it.getParcelableExtra("constant")).getOrderNo();
    }

    /** The map's markers by "orderNo iconName". */
    private static TreeMap<String, Marker> pins(NewOrderActivity a, BaiduMap map) {
        // A TreeMap sorts the keys, so keySet().toString() lists markers in a fixed order whatever
        // order the overlays were added in.
        TreeMap<String, Marker> r = new TreeMap<>();
        for (Overlay o : map.getOverlays()) {
            // Every overlay is cast to Marker, so this helper expects the map to hold markers
            // only.
            Marker k = (Marker) o;
            NewOrderResponse d = k.getExtraInfo().getParcelable("data");
            // The key is the order number plus the icon's resource entry name, e.g. "201603150001
            // pin_1"; two markers with the same order and icon would share one key and only the
            // last would stay.
            r.put(d.getOrderNo() + " " + a.getResources().getResourceEntryName(k.getIcon().getResId()), k);
        }
        return r;
    }

    /** An order of data.json as a push carries it. */
    static String json(String no) throws Exception {
        // Reads data.json afresh on each call from a path relative to the working directory, so
        // the tests must run from the project root.
        for (JsonElement e : JsonParser.parseString(Files.readString(Path.of("stubs/backend/data.json"))).getAsJsonObject().getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("orderNum").getAsString().equals(no)) {
                // Renames orderNum to orderNo and cusName to name; PushTest's hand-built push
                // message uses the same keys.
                o.add("orderNo", o.remove("orderNum"));
                o.add("name", o.remove("cusName"));
                return o.toString();
            }
        }
        // An order number not in data.json fails at once.
        throw new IllegalArgumentException(no);
    }

    static NewOrderResponse order(String no) throws Exception {
        return new Gson().fromJson(json(no), NewOrderResponse.class);
    }

    /**
     * The broadcast is restricted to this app's package and carries the order as the DES-encrypted
     * message extra.
     */
    static void push(String no) throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        c.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(c.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, Encryption.encryptDES(json(no))));
    }
}
