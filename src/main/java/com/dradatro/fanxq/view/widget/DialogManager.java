/*
 * Gives every caller the same single instance, which is created once when the class loads.
 */
package com.dradatro.fanxq.view.widget;

import android.content.Context;

/**
 * 类描述：加载对话框管理（应用中没有页面经它显示对话框，关闭时无事可做）
 */
public class DialogManager {

	private static DialogManager instance = new DialogManager();

	public static DialogManager getInstance(Context context) {
		return instance;
	}

	public void dismissDialog() {
	}
}
