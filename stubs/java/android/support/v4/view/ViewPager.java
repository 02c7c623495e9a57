// Stand-in for the Android support library's ViewPager, written for this app: one page at a time, changed by a horizontal swipe or setCurrentItem, no animation.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's ViewPager, only the distance moved counts here: a drag past a third of the
 * width turns the page, and a fast but short fling does not.
 */
public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    private PagerAdapter adapter;
    private final SparseArray<Object> items = new SparseArray<>(); // 已建好的页：位置 -> 页对象
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final int slop;
    private int cur;
    private float downX, downY;
    private boolean dragging;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        cur = 0;
        populate();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void setCurrentItem(int item) {
        select(item);
    }

    // 换页，只有页真的变了才报 onPageSelected
    private void select(int item) {
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == cur) return;
        cur = item;
        populate();
        requestLayout();
        for (OnPageChangeListener l : listeners) l.onPageSelected(cur);
    }

    // 建好当前页和左右相邻的页，其余的销毁
    private void populate() {
        for (int i = 0; i < adapter.getCount(); i++) {
            Object o = items.get(i);
            boolean keep = Math.abs(i - cur) <= 1;
            if (keep && o == null) {
                items.put(i, adapter.instantiateItem(this, i));
            } else if (!keep && o != null) {
                adapter.destroyItem(this, i, o);
                items.remove(i);
            }
        }
    }

    private int positionOf(View child) {
        for (int k = 0; k < items.size(); k++) {
            if (adapter.isViewFromObject(child, items.valueAt(k))) return items.keyAt(k);
        }
        return cur;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(w, h);
    }

    // 当前页铺满，相邻页排在左右两侧（屏幕外）
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = (positionOf(child) - cur) * (r - l);
            child.layout(x, 0, x + r - l, b - t);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return drag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        drag(ev);
        return true;
    }

    // 横向拖过宽度的三分之一就翻到相邻页
    private boolean drag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    for (OnPageChangeListener l : listeners) l.onPageScrollStateChanged(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) break;
                dragging = false;
                // Unlike the library's ViewPager, only the distance moved counts here: a drag past
                // a third of the width turns the page, and a fast but short fling does not.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > Math.max(slop, getWidth() / 3)) {
                    select(dx < 0 ? cur + 1 : cur - 1);
                }
                // The library reports onPageScrolled continuously with real offsets as the page
                // follows the finger, then passes through a settling state. Here the page stays
                // still while dragging, onPageScrolled fires once after release with zero offsets,
                // and the state goes straight from dragging to idle.
                for (OnPageChangeListener l : listeners) {
                    l.onPageScrolled(cur, 0, 0);
                    l.onPageScrollStateChanged(SCROLL_STATE_IDLE);
                }
                break;
        }
        return dragging;
    }
}
