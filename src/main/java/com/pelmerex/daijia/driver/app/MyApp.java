/*
 * Installs a process-wide crash handler on start, and holds the most recent location fix for other
 * components to read.
 */
package com.pelmerex.daijia.driver.app;

import android.app.Application;

import com.baidu.mapapi.model.LatLng;

public class MyApp extends Application {
	// 最近一次定位
	private Double latitude;
	private Double longitude;

	@Override
	public void onCreate() {
		super.onCreate();
		Thread.setDefaultUncaughtExceptionHandler(AppException.getAppExceptionHandler(this));
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public LatLng getLat() {
		// Returns null until both setters have run, because the boxed fields start as null.
		return latitude == null || longitude == null ? null : new LatLng(latitude, longitude);
	}
}
