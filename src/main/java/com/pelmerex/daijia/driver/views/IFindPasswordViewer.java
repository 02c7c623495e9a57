/*
 * Declares a password-recovery form with getters for phone, password and YZM, plus button
 * enabling, countdown text, loading, toasts, and password show and hide whose state
 * getShowPasswordState reports.
 */
package com.pelmerex.daijia.driver.views;

public interface IFindPasswordViewer {
	public String getTel();
	public String getPassword();
	public String getYZM();
	public void enableBtn(boolean isEnable);
	public void showToast(String message);
	public void showToast(int res);
	public void yzmCountDown(String time);
	public void showLoading();
	public void hideLoading();
	public void hidePassword();
	public void showPassword();
	public void back();
	public boolean getShowPasswordState();
}
