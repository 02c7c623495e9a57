// Stand-in for the Android support library's RecyclerView, written for this app: every adapter row is a child stacked top to bottom, scrolled by touch drag or scrollBy.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

// 继承 FrameLayout 只为借用它带边距的 LayoutParams，测量和布局都自己做
public class RecyclerView extends FrameLayout {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    private Adapter adapter;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final State state = new State();
    private final int slop;
    private int contentHeight, laidOutRows;
    private float downY, lastY;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        // There is no recycling, unlike the library: every item gets its own holder and view,
        // which stay attached, so onCreateViewHolder runs once per item.
        this.adapter = adapter;
        adapter.observer = this;
        onChanged();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        // The manager only receives a back reference; this view always lays rows out itself as a
        // vertical list, whatever manager is set.
        layout.recyclerView = this;
    }

    /**
     * Ignored, so changes are never animated.
     */
    public void setItemAnimator(ItemAnimator animator) {
    }

    public void addItemDecoration(ItemDecoration decor) {
        decorations.add(decor);
        setWillNotDraw(false);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    // 所有行都是子 view，顺序即位置
    public int getChildAdapterPosition(View child) {
        return indexOfChild(child);
    }

    // notifyDataSetChanged：行数对齐后每行重新绑定
    void onChanged() {
        int n = adapter.getItemCount();
        while (holders.size() > n) {
            holders.remove(n);
            removeViewAt(n);
        }
        while (holders.size() < n) addHolder(holders.size());
        for (int i = 0; i < n; i++) bind(i);
    }

    // notifyItemInserted：只新建并绑定插入的那行，后面的行位置后移
    void onInserted(int position) {
        addHolder(position);
        for (int i = position + 1; i < holders.size(); i++) holders.get(i).position = i;
        bind(position);
    }

    private void addHolder(int position) {
        // The viewType is always 0 here; the library passes the value from getItemViewType, which
        // this Adapter lacks.
        ViewHolder h = adapter.onCreateViewHolder(this, 0);
        holders.add(position, h);
        addView(h.itemView, position);
    }

    private void bind(int position) {
        ViewHolder h = holders.get(position);
        h.position = position;
        adapter.onBindViewHolder(h, position);
    }

    private Rect offsets(View child) {
        Rect sum = new Rect(), r = new Rect();
        for (ItemDecoration d : decorations) {
            r.setEmpty();
            d.getItemOffsets(r, child, this, state);
            sum.set(sum.left + r.left, sum.top + r.top, sum.right + r.right, sum.bottom + r.bottom);
        }
        return sum;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            Rect o = offsets(c);
            measureChildWithMargins(c, widthMeasureSpec, o.left + o.right, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            h += o.top + lp.topMargin + c.getMeasuredHeight() + lp.bottomMargin + o.bottom;
        }
        contentHeight = h;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            Rect o = offsets(c);
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int x = getPaddingLeft() + o.left + lp.leftMargin;
            y += o.top + lp.topMargin;
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
            y += c.getMeasuredHeight() + lp.bottomMargin + o.bottom;
        }
        scrollBy(0, 0); // 内容变短时收回多余的滚动
        if (laidOutRows != getChildCount()) { // 行数变了，像原库一样报一次 onScrolled(0, 0)
            laidOutRows = getChildCount();
            for (OnScrollListener s : scrollListeners) s.onScrolled(this, 0, 0);
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        // Only onDraw beneath the rows is dispatched; the library's onDrawOver does not exist
        // here.
        for (ItemDecoration d : decorations) d.onDraw(c, this, state);
    }

    @Override
    protected int computeVerticalScrollRange() {
        return contentHeight;
    }

    // 竖直滚动，限制在内容范围内，并报给 OnScrollListener
    @Override
    public void scrollBy(int x, int y) {
        int to = Math.max(0, Math.min(getScrollY() + y, contentHeight - getHeight()));
        int dy = to - getScrollY();
        if (dy == 0) return;
        scrollTo(0, to);
        for (OnScrollListener s : scrollListeners) s.onScrolled(this, 0, dy);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return drag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        drag(e);
        return true;
    }

    private boolean drag(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(e.getY() - downY) > slop) {
                    dragging = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (dragging) {
                    scrollBy(0, (int) (lastY - e.getY()));
                    lastY = e.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // There is no fling: release goes straight to idle, without the library's
                    // settling state or momentum.
                    setScrollState(SCROLL_STATE_IDLE);
                }
                break;
        }
        return dragging;
    }

    private void setScrollState(int newState) {
        for (OnScrollListener s : scrollListeners) s.onScrollStateChanged(this, newState);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView observer; // 登记的 RecyclerView，数据变化时通知它

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /**
         * The library's adapter also has range, change and removal notifications; only these two
         * reach the view here.
         */
        public final void notifyDataSetChanged() {
            if (observer != null) observer.onChanged();
        }

        public final void notifyItemInserted(int position) {
            if (observer != null) observer.onInserted(position);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getLayoutPosition() {
            return position;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
    }

    public abstract static class ItemAnimator {
    }

    /**
     * Carries no data, unlike the library's State, which reports item counts.
     */
    public static class State {
    }
}
