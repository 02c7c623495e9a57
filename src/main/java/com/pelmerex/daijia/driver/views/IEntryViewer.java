/*
 * Declares entry-screen callbacks for version lookup, update prompt and progress, toasts, moving
 * on and finishing.
 */
package com.pelmerex.daijia.driver.views;

public interface IEntryViewer {
	public void toMainFunction();
	public String getVersion();
	public void showUpdateSelect();
	public void updateProgress(int progress);
	public void showToast(String message);
	public void finished();
	public void setWarning();
}
