/*
 * Walks the order details screen through its button-driven states: grab, arrive, start and finish.
 * It also covers the error replies that close the screen, and the way a grabbed order reappears on
 * the main screen's in-service list. Each test opens the screen with an intent whose "action" is
 * snatches, for a pushed order, or server, for an order already held; "constant" carries the
 * order. The field a holds the current activity and open replaces it, so click, step and route
 * always act on the latest screen. step clicks the main button, waits for the status label, then
 * idles the main looper before reading the new button text.
 */
package com.pelmerex.daijia.driver;

import static com.pelmerex.daijia.driver.NewOrderTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.*;
import com.pelmerex.daijia.driver.app.activities.*;
import com.pelmerex.daijia.driver.bean.Response.NewOrderResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsTest extends AppTest {
    /**
     * The screen under test; each open call replaces it.
     */
    private OrderDetailsActivity a;

    @Test
    public void grabArriveStartEndShowsFareAndRoute() throws Exception {
        login(PHONE, PASSWORD);
        // Order 0001 comes from data.json through NewOrderTest.order and is opened as a freshly
        // pushed order.
        open(new Intent().putExtra("action", "snatches").putExtra("constant", order("201603150001")));
        // Grabbing must set the status label to 待服务 and the button to 我已到达.
        step("待服务", "我已到达");
        Intent grabbed = null;
        // Scans every broadcast sent so far and keeps the last SNATCHES_SUCCESS one; grabbed stays
        // null, and the next line throws, if none was sent.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if ("com.pelmerex.driver.SNATCHES_SUCCESS".equals(i.getAction())) grabbed = i;
        assertEquals("201603150001", ((NewOrderResponse) grabbed.getParcelableExtra("message")).getOrderNo());
        // Start icon at the pickup point, end icon at the destination, then the line; the
        // coordinates are the same latitude/longitude and arriveLatitude/arriveLongitude pair as
        // PushTest's push message.
        assertEquals("[icon_sx2_s 39.9375,116.4551, icon_sx2_x 39.9836,116.316, line]", route());
        step("已到达", "行程开始");
        step("服务中", "行程结束");
        // After finishing, the label holds status and fare on two lines, the button text stays
        // 行程结束, and the button is then hidden.
        step("已完成\n¥41", "行程结束");
        assertEquals(View.INVISIBLE, a.findViewById(R.id.btn_in_order_details).getVisibility());
    }

    @Test
    public void earlyReservationTipsCallOnlyWhenGrabbedFinishedOrderShowsFare() throws Exception {
        login(PHONE, PASSWORD);
        open(new Intent().putExtra("action", "snatches").putExtra("constant", order("201603150004")));
        // Before the grab, tapping the customer panel must start nothing.
        click(R.id.whole_in_info2);
        assertNull(shadowOf(a).getNextStartedActivity());
        step("待服务", "我已到达");
        click(R.id.whole_in_info2);
        Intent call = shadowOf(a).getNextStartedActivity();
        // After the grab the same tap starts ACTION_CALL with the customer's tel: URI.
        assertEquals(Intent.ACTION_CALL + " tel:13701010004", call.getAction() + " " + call.getData());
        // For order 0004, pressing 我已到达 must show a tips dialog mentioning 20 minutes, and a
        // second later the status and button must be unchanged.
        click(R.id.btn_in_order_details);
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        // The dialog's message is read from the first child of its content view.
        assertTrue(((TextView) ((ViewGroup) tips.findViewById(android.R.id.content)).getChildAt(0)).getText().toString().contains("20分钟"));
        Host.pass(1000);
        assertEquals("待服务", text(a, R.id.call_in_info2));
        assertEquals("我已到达", text(a, R.id.btn_in_order_details));

        // Opens a held order set to status 5, which the screen labels 服务中, with its fare cleared,
        // so the ¥47 shown after finishing cannot come from the intent.
        NewOrderResponse done = order("201603100010");
        done.setStatus("5");
        done.setTotalAmount(null);
        open(new Intent().putExtra("action", "server").putExtra("constant", done));
        assertEquals("服务中", text(a, R.id.call_in_info2));
        step("已完成\n¥47", "行程结束");
        assertEquals(View.INVISIBLE, a.findViewById(R.id.btn_in_order_details).getVisibility());
    }

    @Test
    public void cancelledOrTakenOrderGoesBackAndLeavesMainList() throws Exception {
        login(PHONE, PASSWORD);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = m.findViewById(R.id.order_list_in_main);
        // The first list row must be turned away as taken by another driver on the first pass and
        // as cancelled on the second, matching the toasts array.
        push("201603150005");
        push("201603150006");
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 2));
        String[] toasts = {"订单已被其他司机抢走", "订单已被取消"};
        for (int i = 0; i < 2; i++) {
            // Each pass opens the first remaining row and presses grab; the screen must finish
            // itself and toast the reason.
            open(m, list);
            click(R.id.btn_in_order_details);
            assertTrue(Host.waitFor(() -> a.isFinishing()));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            Host.pass(100);
            // The main list loses the rejected order each pass: 2 -> 1 -> 0.
            assertEquals(1 - i, list.getAdapter().getCount());
        }
    }

    @Test
    public void grabbedOrderReopensFromMainInServiceListWithItsStatus() throws Exception {
        login(PHONE, PASSWORD);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = m.findViewById(R.id.order_list_in_main), travel = m.findViewById(R.id.traveling_in_main);
        push("201603150001");
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 1));
        open(m, list);
        // Grabbing must move the order from the new-order list to the in-service list of the main
        // screen that is still open.
        step("待服务", "我已到达");
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(1, travel.getAdapter().getCount());
        step("已到达", "行程开始");
        // Reopening from the in-service list must use action server and resume at the status
        // reached (已到达) rather than at the grab.
        open(m, travel);
        assertEquals("server", a.getIntent().getStringExtra("action"));
        assertEquals("已到达 行程开始", text(a, R.id.call_in_info2) + " " + text(a, R.id.btn_in_order_details));
        assertEquals("[icon_sx2_s 39.9375,116.4551, icon_sx2_x 39.9836,116.316, line]", route());
    }

    /** Clicks a view; ButterKnife takes the next click only after the main looper has run. */
    private void click(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open(Intent it) {
        // setup() takes the activity through create, start and resume, so its views are ready to
        // click.
        a = Robolectric.buildActivity(OrderDetailsActivity.class, it).setup().get();
    }

    /** Clicks the first row of a main screen's list and opens what it starts. */
    private void open(MainActivity m, ListView l) {
        // performItemClick with a null view and id 0 still calls the list's item-click listener
        // for position 0.
        l.performItemClick(null, 0, 0);
        open(shadowOf(m).getNextStartedActivity());
    }

    /** Clicks the button and waits for the status text and then the button's text. */
    private void step(String status, String button) throws Exception {
        // waitFor covers only the status change; the idle then flushes queued main-looper work
        // before the button text is compared.
        click(R.id.btn_in_order_details);
        assertTrue(Host.waitFor(() -> text(a, R.id.call_in_info2).equals(status)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(button, text(a, R.id.btn_in_order_details));
    }

    /** The route overlays on the details map. */
    private String route() {
        // Idles first so overlays added by posted main-looper work are already on the map.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> r = new ArrayList<>();
        for (Overlay o : ((MapView) a.findViewById(R.id.map_in_order_details)).getMap().getOverlays())
            r.add(o instanceof Marker ? a.getResources().getResourceEntryName(((Marker) o).getIcon().getResId()) + " "
                    + ((Marker) o).getPosition().latitude + "," + ((Marker) o).getPosition().longitude : "line");
        return r.toString();
    }
}
