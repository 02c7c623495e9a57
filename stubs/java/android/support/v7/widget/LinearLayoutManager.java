// Stand-in for the Android support library's LinearLayoutManager, written for this app: answers which rows are visible in the RecyclerView's scrolled window.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    /**
     * Orientation and reverseLayout are ignored, so rows are always vertical and top to bottom,
     * unlike the library, which honors both.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }

    public int findFirstCompletelyVisibleItemPosition() {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View c = recyclerView.getChildAt(i);
            if (c.getTop() >= top() && c.getBottom() <= bottom()) return i;
        }
        return -1;
    }

    public int findLastVisibleItemPosition() {
        for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
            View c = recyclerView.getChildAt(i);
            if (c.getTop() < bottom() && c.getBottom() > top()) return i;
        }
        return -1;
    }

    // 可见区：滚动后的窗口去掉上下内边距
    private int top() {
        return recyclerView.getScrollY() + recyclerView.getPaddingTop();
    }

    private int bottom() {
        return recyclerView.getScrollY() + recyclerView.getHeight() - recyclerView.getPaddingBottom();
    }
}
