/*
 * Keeps a process-wide stack of activities, so that AppExit can finish each one still registered
 * and then end the process.
 */
package com.pelmerex.daijia.driver.app;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity管理,用于退出应用
 */
public class AppManager {
	private static AppManager instance;
	private Stack<Activity> activityStack = new Stack<Activity>();

	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 结束所有Activity并退出应用
	 */
	public void AppExit() {
		for (Activity activity : activityStack) {
			if (activity != null) {
				activity.finish();
			}
		}
		// The stack is emptied before the process is killed, so no finished activity stays
		// referenced here.
		activityStack.clear();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
