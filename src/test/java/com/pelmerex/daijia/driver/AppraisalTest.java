/*
 * Checks the driver appraisal screen against Backend data. The logged-in driver's list fills five
 * rows per page, and the header shows the score and rating count. A driver with no ratings gets a
 * hidden list with no footer. Paging goes through the footer view, which the adapter returns as
 * its last item.
 */
package com.pelmerex.daijia.driver;

import static com.pelmerex.daijia.driver.MyOrderTest.text;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import com.pelmerex.daijia.driver.app.activities.DriverAppraisalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppraisalTest extends AppTest {
    @Test
    public void scoreCountAndPagesByFooter() throws Exception {
        login(PHONE, PASSWORD);
        DriverAppraisalActivity a = Robolectric.buildActivity(DriverAppraisalActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        ListView list = a.findViewById(R.id.apprasial_list);
        assertTrue(Host.waitFor(() -> rows(list) == 5));
        assertEquals("4.5", text(root, R.id.count_appraisal));
        assertEquals("12", text(root, R.id.num_in_appraisal));
        assertEquals(4.5f, ((RatingBar) a.findViewById(R.id.ratingBar_in_appraisal)).getRating(), 0);
        // Each footer click loads one more page: 5 rows, then 10, then 12 of the 12 counted. After
        // the last page the footer is removed.
        for (int n : new int[]{10, 12}) {
            assertEquals(1, list.getFooterViewsCount());
            // The footer sits at adapter position count minus one, so asking the adapter for that
            // view returns the footer itself to click.
            View foot = list.getAdapter().getView(list.getCount() - 1, null, list);
            assertEquals("加载更多", ((android.widget.TextView) foot).getText().toString());
            foot.performClick();
            assertTrue(Host.waitFor(() -> rows(list) == n));
        }
        assertEquals(0, list.getFooterViewsCount());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void driverWithoutRatingsSeesEmptyState() throws Exception {
        login("13912345678", "abc12345");
        DriverAppraisalActivity b = Robolectric.buildActivity(DriverAppraisalActivity.class).setup().get();
        ListView none = b.findViewById(R.id.apprasial_list);
        assertTrue(Host.waitFor(() -> none.getVisibility() == View.GONE));
        assertEquals(0, none.getFooterViewsCount());
    }

    /**
     * Counts data rows only: with 5 items and a footer, getCount is 6 and this returns 5.
     */
    static int rows(ListView lv) {
        return lv.getCount() - lv.getFooterViewsCount();
    }
}
