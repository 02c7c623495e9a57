/*
 * Declares a login form with name and password getters, loginIn taking a name and token, loading
 * and toasts.
 */
package com.pelmerex.daijia.driver.views;

public interface ILoginViewer {
	public String getName();
	public String getPassword();
	public void showLoading();
	public void loginIn(String name, String token);
	public void showToast(String toast);
	public void showToast(int res);
	public void hideLoading();
}
