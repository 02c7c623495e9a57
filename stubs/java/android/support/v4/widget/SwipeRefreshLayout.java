// Stand-in for the Android support library's SwipeRefreshLayout, written for this app: a pull down on its one child at the top starts a refresh shown by a spinner.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

// 子 view 0 是转圈的 ProgressBar，子 view 1 是布局里放进来的内容
public class SwipeRefreshLayout extends ViewGroup {
    private final ProgressBar spinner;
    private final int slop, distance;
    private OnRefreshListener listener;
    private boolean refreshing, pulling;
    private float downY;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        distance = (int) (64 * getResources().getDisplayMetrics().density);
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
        spinner.setElevation(10); // 画在内容上面
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // The library animates the spinner in and out, but here it simply appears or disappears.
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        measureChild(spinner, widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 1) getChildAt(1).measure(
                MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 1) getChildAt(1).layout(getPaddingLeft(), getPaddingTop(),
                r - l - getPaddingRight(), b - t - getPaddingBottom());
        int x = (r - l - spinner.getMeasuredWidth()) / 2;
        spinner.layout(x, getPaddingTop(), x + spinner.getMeasuredWidth(), getPaddingTop() + spinner.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pull(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    // 内容已在顶部时往下拉：过了 slop 就接管触摸，松手时拉过 64dp 就刷新
    private boolean pull(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = getChildAt(1);
                if (!pulling && isEnabled() && !refreshing && ev.getY() - downY > slop
                        && content != null && !content.canScrollVertically(-1)) {
                    pulling = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Unlike the library, nothing shows during the pull: no indicator follows the
                // finger before release. Nested scrolling from the child is also not handled, so
                // only touch interception can start a pull.
                if (pulling && ev.getY() - downY > distance) {
                    setRefreshing(true);
                    if (listener != null) listener.onRefresh();
                }
                pulling = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
        }
        return pulling;
    }
}
