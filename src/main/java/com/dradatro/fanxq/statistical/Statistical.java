/*
 * Reports page views to Baidu Mobile Stats, naming each page by the activity's simple class name,
 * so onResume and onPause must be called as a pair from the same activity.
 */
package com.dradatro.fanxq.statistical;

import android.app.Activity;

import com.baidu.mobstat.StatService;

/**
 * 类描述：页面统计，交给百度统计
 */
public class Statistical {

	public void onResume(Activity activity) {
		StatService.onPageStart(activity, activity.getClass().getSimpleName());
	}

	public void onPause(Activity activity) {
		StatService.onPageEnd(activity, activity.getClass().getSimpleName());
	}
}
