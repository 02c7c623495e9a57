/*
 * Callback pair that presenters implement to get a request's URL with its response or failure
 * text.
 */
package com.pelmerex.daijia.driver.presenters;

public interface NetResult {
	public void onSuccess(String url,String response);
	public void onFail(String url,String response);
}
