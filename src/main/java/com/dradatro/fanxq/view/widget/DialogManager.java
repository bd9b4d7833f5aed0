package com.dradatro.fanxq.view.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 类描述：加载对话框管理
 */
public class DialogManager {

	private static DialogManager instance;
	private Dialog dialog;

	public static DialogManager getInstance(Context context) {
		if (instance == null) {
			instance = new DialogManager();
		}
		return instance;
	}

	public void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}
}
