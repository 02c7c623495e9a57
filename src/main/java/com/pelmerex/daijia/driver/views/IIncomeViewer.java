/*
 * Declares an income screen that initViews fills from an integer code and an IncomeResponse, plus
 * loading, toasts and checkOut.
 */
package com.pelmerex.daijia.driver.views;

import com.pelmerex.daijia.driver.bean.Response.IncomeResponse;

public interface IIncomeViewer {
	public void showLoading();
	public void hideLoading();
	public void showToast(String message);
	public void showToast(int res);
	public void initViews(int code, IncomeResponse response);
	public void checkOut();
}
