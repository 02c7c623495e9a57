/*
 * Drives the driver's order history screen through paging, pull-to-refresh and a row click, using
 * synthetic touch drags. The test logs in and waits for the first five rows. It checks the status
 * and fare text of two rows, then scrolls to the end twice, growing the list to 10 and then 13
 * rows. A third scroll brings the no-more-orders toast while the count stays at 13. Finally it
 * scrolls back to the top, drags the refresh view down to reset the list, and clicks a row to
 * check the details intent; drag builds one DOWN, ten MOVEs and one UP.
 */
package com.pelmerex.daijia.driver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelmerex.daijia.driver.app.activities.MyOrderActivity;
import com.pelmerex.daijia.driver.app.activities.OrderDetailsActivity;
import com.pelmerex.daijia.driver.bean.MyOrder;
import com.pelmerex.daijia.driver.bean.Response.NewOrderResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class MyOrderTest extends AppTest {
    @Test
    public void pagesRefreshesAndOpensDetails() throws Exception {
        login(PHONE, PASSWORD);
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.list_in_my_order);
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 5));
        Host.pass(200);
        assertEquals(View.GONE, a.findViewById(R.id.tips_in_my_order).getVisibility());
        assertEquals("服务中", text(list.getChildAt(0), R.id.status_in_item_settlement));
        // A row still in service shows an empty fare, while the finished row at index 3 shows its
        // amount with a yuan sign.
        assertEquals("", text(list.getChildAt(0), R.id.money_in_item_settlement));
        assertEquals("已完成", text(list.getChildAt(3), R.id.status_in_item_settlement));
        assertEquals("¥47", text(list.getChildAt(3), R.id.money_in_item_settlement));
        // Each scroll to the end must add one more page: 5 -> 10 -> 13, so the last page holds
        // three rows.
        for (int n : new int[]{10, 13}) {
            toEnd(list);
            assertTrue("rows " + n, Host.waitFor(() -> list.getAdapter().getItemCount() == n));
            Host.pass(200);
        }
        toEnd(list);
        // A further scroll past 13 rows may only bring the toast; the count must not change.
        assertTrue(Host.waitFor(() -> "已无更多订单".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(13, list.getAdapter().getItemCount());
        // Drags downward (positive fy) until the list can no longer scroll up, capped at 20 drags
        // so a stuck list cannot loop forever, so the refresh drag starts with the list at its
        // top.
        for (int i = 0; i < 20 && list.canScrollVertically(-1); i++) drag(list, 0, 0.8f);
        drag(a.findViewById(R.id.refresh_in_my_order), 0, 0.8f);
        // Refresh must replace the list with the first page again, back to five rows.
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 5));
        list.getChildAt(1).performClick();
        Intent it = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("from_my_order", it.getStringExtra("action"));
        assertEquals("201603110012", ((NewOrderResponse) it.getParcelableExtra("constant")).getOrderNo());
        // Rebinds the list with one order parsed from JSON that has only totalAmount 30 set, every
        // other field left at Gson's default; such a row must still show an empty fare.
        a.initList(Collections.singletonList(new Gson().fromJson("{\"totalAmount\":\"30\"}", MyOrder.class)), true);
        Host.pass(100);
        assertEquals("", text(list.getChildAt(0), R.id.money_in_item_settlement));
    }

    /**
     * Negative fy moves the finger upward, scrolling toward the end; do-while sends one drag even
     * when the list already cannot scroll further.
     */
    static void toEnd(View list) {
        do drag(list, 0, -0.8f); while (list.canScrollVertically(1));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A touch drag across the view by the given fractions of its size. */
    static void drag(View v, float fx, float fy) {
        // Event times use uptimeMillis, the clock MotionEvent times are based on.
        long t = SystemClock.uptimeMillis();
        // The start sits 40% of the size off centre, against the drag's direction, so the whole
        // drag fits in the view: fy = -0.8 on a 1000 px tall view starts at y = 1000 * (0.5 + 0.4)
        // = 900 and ends at 900 - 800 = 100; fx = 0 gives signum 0 and starts at the centre.
        float x = v.getWidth() * (0.5f - Math.signum(fx) * 0.4f), y = v.getHeight() * (0.5f - Math.signum(fy) * 0.4f);
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten MOVE events 10 ms apart cover the distance in equal steps, so the view sees a
        // gradual drag rather than a jump.
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x + v.getWidth() * fx * i / 10, y + v.getHeight() * fy * i / 10, 0));
        // UP comes at 110 ms, at the full offset reached by the last MOVE.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP,
                x + v.getWidth() * fx, y + v.getHeight() * fy, 0));
    }
}
