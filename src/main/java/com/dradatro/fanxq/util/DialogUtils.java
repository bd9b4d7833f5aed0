/*
 * Builds and shows CustomeDialog with one or two buttons; the labels come from string resources or
 * from the caller, and the listener receives the click.
 */
package com.dradatro.fanxq.util;

import android.content.Context;

import com.dradatro.fanxq.R;
import com.dradatro.fanxq.view.widget.CustomeDialog;

/**
 * 类描述：对话框
 */
public class DialogUtils {

	/** 确定 / 取消两个按钮 */
	public static void dialogMessage(Context context, String title, String msg, int okRes, int cancelRes,
			CustomeDialog.OnCustomeDialogClickListener listener) {
		// Both ids are resolved with getString before the dialog is built, so they must name
		// string resources.
		new CustomeDialog(context, title, msg, context.getString(okRes), context.getString(cancelRes), listener).show();
	}

	/** 单个按钮 */
	public static void dialogSigleButtonMessage(Context context, String title, String msg, String okText,
			CustomeDialog.OnCustomeDialogClickListener listener) {
		// Passes null as the cancel text, so okText is the only label given.
		new CustomeDialog(context, title, msg, okText, null, listener).show();
	}

	public static void dialogSigleButtonMessage(Context context, String title, String msg,
			CustomeDialog.OnCustomeDialogClickListener listener) {
		// Uses R.string.ok_text as the default label.
		dialogSigleButtonMessage(context, title, msg, context.getString(R.string.ok_text), listener);
	}
}
