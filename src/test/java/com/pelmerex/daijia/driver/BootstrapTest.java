/*
 * Drives the first-run guide. A synthetic left swipe across the pager must bring the last page's
 * enter button into view. Clicking that button clears the first-entry flag and opens login.
 */
package com.pelmerex.daijia.driver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pelmerex.daijia.driver.app.activities.BootstrapActivity;
import com.pelmerex.daijia.driver.app.activities.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BootstrapTest extends AppTest {
    @Test
    public void guideSwipesToLastPageWhoseButtonOpensLogin() throws Exception {
        BootstrapActivity a = Robolectric.buildActivity(BootstrapActivity.class).setup().get();
        View pager = a.findViewById(R.id.viewpage_in_leadingactivity);
        View enter = a.findViewById(R.id.entry_in);
        assertNotEquals(View.VISIBLE, enter.getVisibility());
        swipeLeft(pager);
        // Gives the pager time to finish its page change before the button's visibility is
        // checked.
        Host.pass(1500);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertFalse(prefs().getBoolean("is_first_entry", true));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds one drag from 90% to 10% of the view's width at mid-height. It sends a down event,
     * then eight moves that each step 10% of the width every 10 ms, then an up at 100 ms: x =
     * 0.9w, 0.8w, …, 0.1w.
     */
    static void swipeLeft(View v) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f, w = v.getWidth();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.9f - 0.1f * i), y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
    }
}
