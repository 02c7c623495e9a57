/*
 * Declares an order list view whose initList takes MyOrder items and a clear flag, plus refresh
 * completion, tips visibility, loading and toasts.
 */
package com.pelmerex.daijia.driver.views;

import com.pelmerex.daijia.driver.bean.MyOrder;

import java.util.List;

public interface IMyOrderViewer {
	public void showToast(int res);
	public void showToast(String msg);
	public void checkOut();
	public void refreshComplete();
	public void showLoading();
	public void hideLoading();
	public void initList(List<MyOrder> list, boolean clear);
	public void showTips(int visibility);
}
