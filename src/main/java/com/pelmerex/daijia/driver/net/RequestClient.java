/*
 * Sends request beans to the server. Gson turns each bean into JSON, Encryption encrypts and
 * Base64-encodes it, and one shared asynchronous client posts it as plain text.
 */
package com.pelmerex.daijia.driver.net;

import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.pelmerex.daijia.driver.bean.Request.RequstBean;

import org.apache.http.entity.StringEntity;

/**
 * 网络请求:请求体为请求bean的JSON经DES加密后的文本
 */
public class RequestClient {
	private static final String CONTENT_TYPE = "text/plain; charset=UTF-8";
	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void post(Context context, String url, RequstBean bean, TextHttpResponseHandler handler) throws Exception {
		StringEntity entity = new StringEntity(Encryption.encryptDES(new Gson().toJson(bean)), "UTF-8");
		// Tagging the request with context lets cancelRequests drop every pending call made with
		// that same context.
		client.post(context, url, entity, CONTENT_TYPE, handler);
	}

	public static void cancelRequests(Context context, boolean mayInterruptIfRunning) {
		client.cancelRequests(context, mayInterruptIfRunning);
	}
}
