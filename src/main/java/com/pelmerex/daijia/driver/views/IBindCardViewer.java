/*
 * Declares a card-binding form whose getters supply name, phone, card number and Yzm, plus
 * loading, toasts and Yzm button enable and text.
 */
package com.pelmerex.daijia.driver.views;

public interface IBindCardViewer {
	public String getName();
	public String getTel();
	public String getCardNum();
	public String getYzm();
	public void binding();
	public void showLoading();
	public void hideLoading();
	public void showToast(String message);
	public void showToast(int res);
	public void yzmEnable(boolean isyzmEnable);
	public void setYzmText(String message);
}
