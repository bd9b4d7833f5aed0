/*
 * Sends debug messages to android.util.Log under the caller's tag.
 */
package com.dradatro.fanxq.util;

import android.util.Log;

/**
 * 类描述：日志
 */
public class MyLogger {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
