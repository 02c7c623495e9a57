/*
 * Tests the income screen. After login it loads two pull-to-refresh lists, unsettled and settled,
 * inside a pager, and shows totals from Backend. Tabs and horizontal drags switch pages. Pulling
 * the unsettled list from its end appends a page, and pulling from its start reloads the first
 * page.
 */
package com.pelmerex.daijia.driver;

import static com.pelmerex.daijia.driver.MyOrderTest.drag;
import static com.pelmerex.daijia.driver.MyOrderTest.text;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelmerex.daijia.driver.app.activities.IncomeSettlementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IncomeTest extends AppTest {
    @Test
    public void totalsTabsAndPaging() throws Exception {
        login(PHONE, PASSWORD);
        IncomeSettlementActivity a = Robolectric.buildActivity(IncomeSettlementActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        ViewGroup pager = a.findViewById(R.id.view_pager_in_income_settlement);
        // The pager's children are the two lists in tab order: index 0 unsettled, index 1 settled.
        PullToRefreshListView un = (PullToRefreshListView) pager.getChildAt(0), has = (PullToRefreshListView) pager.getChildAt(1);
        assertTrue(Host.waitFor(() -> rows(un) == 5 && rows(has) == 5));
        assertEquals("633", text(root, R.id.num_income_all));
        assertEquals("0", text(root, R.id.num_income_today));
        assertEquals("累计收入¥1243", text(root, R.id.num_un_settlement));
        assertEquals("已结算收入¥610", text(root, R.id.num_has_settlement));
        assertEquals("未结算", cell(un, 0, R.id.status_in_item_settlement));
        assertEquals("已结算", cell(has, 4, R.id.status_in_item_settlement));
        a.findViewById(R.id.has_settlement_order).performClick();
        Host.pass(500);
        // A page is current when its list sits at left 0 inside the pager.
        assertEquals(0, has.getLeft());
        int blue = a.getResources().getColor(R.color.main_blue);
        assertEquals(blue, ((TextView) a.findViewById(R.id.has_settlement_order)).getCurrentTextColor());
        // A horizontal drag on the pager must bring the unsettled page back and highlight its tab.
        drag(pager, 0.8f, 0);
        Host.pass(500);
        assertEquals(0, un.getLeft());
        assertEquals(blue, ((TextView) a.findViewById(R.id.un_settlement_order)).getCurrentTextColor());
        pull(un, -1);
        assertTrue(Host.waitFor(() -> rows(un) == 10));
        pull(un, 1);
        assertTrue(Host.waitFor(() -> rows(un) == 5));
        // Loading more after the reload gives 10 rows again, which shows paging restarted from
        // page one.
        pull(un, -1);
        assertTrue(Host.waitFor(() -> rows(un) == 10));
        assertEquals("李", cell(un, 5, R.id.custom_name_in_item_settlement));
        // Refreshing the unsettled list leaves the settled list untouched.
        assertEquals(5, rows(has));
    }

    /** Drags the list towards its start (dir 1) or end (-1) until the drag pulls it into a refresh. */
    static void pull(PullToRefreshListView p, int dir) throws InterruptedException {
        // Tries up to 30 drags, 100 ms of looper time apart, so a list that never starts
        // refreshing fails after about 3 s.
        for (int i = 0; i < 30; i++, Host.pass(100)) {
            drag(p, 0, dir * 2f);
            if (p.isRefreshing()) return;
        }
        fail("no refresh");
    }

    /**
     * Subtracts header and footer views; for example, a count of 7 with one header and one footer
     * gives 5 data rows.
     */
    static int rows(PullToRefreshListView p) {
        ListView lv = p.getRefreshableView();
        return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    static String cell(PullToRefreshListView p, int row, int id) {
        ListView lv = p.getRefreshableView();
        // Data row 0 comes after the header views in the adapter, so the position is offset by
        // their count.
        return text(lv.getAdapter().getView(lv.getHeaderViewsCount() + row, null, lv), id);
    }
}
