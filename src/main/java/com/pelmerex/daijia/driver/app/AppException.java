/*
 * Provides an uncaught-exception handler that logs the failing thread's name and the throwable,
 * then asks AppManager to exit the app.
 */
package com.pelmerex.daijia.driver.app;

import android.content.Context;
import android.util.Log;

public class AppException implements Thread.UncaughtExceptionHandler {

	private MyApp mContext;
	private AppException(Context context)
	{
		this.mContext = (MyApp)context;
	}
	
	/**
	 * Passes the application context, so the cast to MyApp in the constructor requires the app's
	 * Application object to be a MyApp.
	 */
	public static AppException getAppExceptionHandler(Context context)
	{
		return new AppException(context.getApplicationContext());
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable exception) {
		Log.e("AppException", "uncaught in " + thread.getName(), exception);
		AppManager.getAppManager().AppExit();
	}
	
	private boolean handleException(Throwable ex)
	{
		if(ex == null || mContext == null)
		{
			return false;
		}
		return true;
	}

}
