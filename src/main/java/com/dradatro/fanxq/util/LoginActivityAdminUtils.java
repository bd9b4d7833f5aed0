/*
 * Tracks the activities of the login flow in one shared list so they can be closed together: each
 * activity registers with addActivity, and removeActivity or clearAll finishes them.
 */
package com.dradatro.fanxq.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：登录流程页面管理，登录完成后一起关闭
 */
public class LoginActivityAdminUtils {

	private static LoginActivityAdminUtils instance;
	private List<Activity> activities = new ArrayList<Activity>();

	public static LoginActivityAdminUtils getInstance() {
		if (instance == null) {
			instance = new LoginActivityAdminUtils();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/** 移除并关闭 */
	public void removeActivity(Activity activity) {
		// Finishes the activity even if it was never added.
		activities.remove(activity);
		activity.finish();
	}

	/** 关闭所有登录流程页面 */
	public void clearAll() {
		// Iterates over a copy, so the list can change during the loop without a
		// ConcurrentModificationException.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
