/*
 * Process-wide list of activities, kept in the order they were added and reached through a lazily
 * created singleton. Callers must add() and removeActivity() each page themselves.
 * isBottomActivity() checks the first entry, and exit() finishes every listed page.
 */
package com.britenix.android.tools;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的BaseActivity，按打开顺序保存，用于返回首页和退出程序
 */
public class ActivityManagerTool {

	/** 首页的Activity类，mIsTop为true的页面创建时设置 */
	public static Class<?> indexActivity = null;

	private static ActivityManagerTool mActivityManager = null;

	private List<Activity> mActivities = new ArrayList<Activity>();

	private ActivityManagerTool() {
	}

	public synchronized static ActivityManagerTool getActivityManager() {
		if (mActivityManager == null) {
			mActivityManager = new ActivityManagerTool();
		}
		return mActivityManager;
	}

	public void add(Activity activity) {
		mActivities.add(activity);
	}

	public void removeActivity(Activity activity) {
		mActivities.remove(activity);
	}

	/**
	 * 是否是栈底的页面
	 */
	public boolean isBottomActivity(Activity activity) {
		// True only for the first activity still in the list; an empty list returns false.
		return !mActivities.isEmpty() && mActivities.get(0) == activity;
	}

	/**
	 * 打开首页并关闭当前页面
	 */
	public void backIndex(Activity activity) {
		// With no index class set, the current page is still finished.
		if (indexActivity != null) {
			activity.startActivity(new Intent(activity, indexActivity));
		}
		activity.finish();
	}

	/**
	 * 关闭所有记录的页面
	 */
	public void exit() {
		// Iterates over a copy, so removals made meanwhile do not disturb the loop; pages already
		// finishing are skipped.
		for (Activity activity : new ArrayList<Activity>(mActivities)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		mActivities.clear();
	}
}
