/*
 * Wraps android.util.Log behind a constant DEBUG switch; because it is false, showD and showE
 * write nothing.
 */
package com.pelmerex.daijia.driver.utils;

import android.util.Log;

public class MyLog {
	private static final boolean DEBUG = false;

	public static void showD(String TAG, String Txt) {
		if (DEBUG) {
			Log.d(TAG, Txt);
		}
	}
	public static void showE(String TAG, String Txt) {
		if (DEBUG) {
			Log.e(TAG, Txt);
		}
	}
}
