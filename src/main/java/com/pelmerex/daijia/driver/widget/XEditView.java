/*
 * EditText that reports taps on its right compound drawable to a listener, instead of handling
 * them as text touches.
 */
package com.pelmerex.daijia.driver.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 可点击右侧图标的EditText
 */
public class XEditView extends EditText {
	private DrawableRightListener mRightListener;

	public interface DrawableRightListener {
		void onDrawableRightClick(View view);
	}

	public XEditView(Context context) {
		super(context);
	}

	public XEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDrawableRightListener(DrawableRightListener listener) {
		mRightListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mRightListener != null && event.getAction() == MotionEvent.ACTION_UP) {
			// Index 2 of the compound drawables is the right one, in the order left, top, right,
			// bottom.
			Drawable right = getCompoundDrawables()[2];
			// The hit area is the drawable's width measured in from the right padding. With width
			// 300, padding 10 and a 40-pixel icon, an x of 250 or more counts.
			if (right != null && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
				mRightListener.onDrawableRightClick(this);
				// Returning true consumes the release, so the field does not also treat it as a
				// text tap.
				return true;
			}
		}
		return super.onTouchEvent(event);
	}
}
