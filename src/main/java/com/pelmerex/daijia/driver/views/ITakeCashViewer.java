/*
 * Declares a form whose getMoney returns the amount as a String, with initList taking strings,
 * plus next, toasts and loading.
 */
package com.pelmerex.daijia.driver.views;

import java.util.List;

public interface ITakeCashViewer {
	public void next();
	public String getMoney();
	public void showToast(int res);
	public void showToast(String msg);
	public void initList(List<String> list);
	public void showLoading();
	public void hideLoading();
}
