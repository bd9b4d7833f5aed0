/*
 * Shows short Toast messages at the default position or centred; the int overloads resolve a
 * string resource and pass it to the String versions.
 */
package com.dradatro.fanxq.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 类描述：Toast 管理
 */
public class ToastManager {

	private static ToastManager instance;

	/**
	 * The instance holds no state; it only gives callers one shared access point.
	 */
	public static ToastManager getInstance() {
		if (instance == null) {
			instance = new ToastManager();
		}
		return instance;
	}

	public void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public void showToast(Context context, int resId) {
		showToast(context, context.getString(resId));
	}

	/** 居中显示 */
	public void showToastCenter(Context context, String msg) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		// CENTER with zero offsets places the toast in the middle of the screen.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public void showToastCenter(Context context, int resId) {
		showToastCenter(context, context.getString(resId));
	}
}
