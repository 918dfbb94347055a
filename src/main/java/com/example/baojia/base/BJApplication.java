/*
 * An Application subclass that exposes its instance through a static getter and keeps a list of
 * registered activities, which exitApp finishes together.
 */
package com.example.baojia.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：记下打开过的界面，退出时一并关闭。
 */
public class BJApplication extends Application {

	private static BJApplication instance;

	private List<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this line has run.
		instance = this;
	}

	public static BJApplication getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * 关闭所有记下的界面
	 */
	public void exitApp(Context context) {
		for (Activity activity : activities) {
			activity.finish();
		}
		// Activities are finished in the order they were added, and the list is then cleared so a
		// later exit does not finish them again.
		activities.clear();
	}
}
