/*
 * Base ListView adapter that shows only the first showLines items of a list and lets a subclass
 * fill each row through a reused ViewHolder.
 */
package com.pelmerex.daijia.driver.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelmerex.daijia.driver.utils.ViewHolder;

import java.util.List;

/**
 * 通用ListView适配器,显示showLines行
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
	private List<T> mDatas;
	private Context mContext;
	private int showLines;
	private int layoutId;

	public CommonAdapter(List<T> datas, int showLines, Context ctx, int layoutId) {
		this.mDatas = datas;
		this.showLines = showLines;
		this.mContext = ctx;
		this.layoutId = layoutId;
	}

	public void setShowLines(int showLines) {
		this.showLines = showLines;
	}

	@Override
	public int getCount() {
		// The row count is showLines, not the list size, so showLines must not exceed
		// mDatas.size(). For example, 5 lines over 3 items makes getItem throw at position 3.
		return showLines;
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the holder tagged on convertView when there is one, so convert must set every
		// view it touches.
		ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutId);
		convert(holder, getItem(position));
		return holder.getConvertView();
	}

	public abstract void convert(ViewHolder holder, T t);
}
