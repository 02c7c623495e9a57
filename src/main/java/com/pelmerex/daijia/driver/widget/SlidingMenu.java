/*
 * Horizontal scroll view that acts as a side drawer, with the menu to the left of the content. A
 * scroll x of 0 shows the menu and a scroll x of menuWidth hides it. onMeasure fixes the two
 * panels' widths, and onLayout restores the position from isOpen. A touch release or a call to
 * toggle updates isOpen and then scrolls.
 */
package com.pelmerex.daijia.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * 侧滑菜单:唯一子View为横向LinearLayout,第一个子View是菜单,第二个是主内容
 */
public class SlidingMenu extends HorizontalScrollView {
	private int screenWidth;
	private int menuWidth;
	private boolean isOpen;

	public SlidingMenu(Context context) {
		this(context, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		// 菜单宽度为屏幕宽度减去右边距80dp
		menuWidth = screenWidth - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
		setHorizontalScrollBarEnabled(false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		ViewGroup wrapper = (ViewGroup) getChildAt(0);
		// Requires a single ViewGroup child that holds at least two children, or these calls fail.
		wrapper.getChildAt(0).getLayoutParams().width = menuWidth;
		wrapper.getChildAt(1).getLayoutParams().width = screenWidth;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			// Runs only when the layout changed, so ordinary layout passes do not overwrite the
			// user's scroll position.
			scrollTo(isOpen ? 0 : menuWidth, 0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = super.onTouchEvent(ev);
		// With a menuWidth of 600, releasing at scroll x 250 opens the menu and releasing at 350
		// closes it.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			// 松手时拉出超过一半则打开,否则关闭
			isOpen = getScrollX() < menuWidth / 2;
			smoothScrollTo(isOpen ? 0 : menuWidth, 0);
		}
		return handled;
	}

	/**
	 * 打开或关闭菜单
	 */
	public void toggle() {
		isOpen = !isOpen;
		// Jumps without animation, unlike the release in onTouchEvent, which scrolls smoothly.
		scrollTo(isOpen ? 0 : menuWidth, 0);
	}
}
