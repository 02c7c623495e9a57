/*
 * Declares exit, checkOut, toast and loading callbacks for a screen.
 */
package com.pelmerex.daijia.driver.views;

public interface IMoreViewer {
	public void exit();
	public void showToast(String message);
	public void showToast(int res);
	public void showLoading();
	public void hideLoading();
	public void checkOut();
}
