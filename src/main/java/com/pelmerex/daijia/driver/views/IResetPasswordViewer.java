/*
 * Declares a password-change form with getters for old, new and confirmation passwords, plus sure,
 * toasts, loading and checkOut.
 */
package com.pelmerex.daijia.driver.views;

public interface IResetPasswordViewer {
	public void sure();
	public String getNewPassword();
	public String getCheckPassword();
	public String getOldPassword();
	public void showToast(int res);
	public void showToast(String toast);
	public void hideLoading();
	public void showLoading();
	public void checkOut();
}
