/*
 * Builds a title-less dialog from the dialog_custome layout with a title, an optional message and
 * one or two buttons. The message view is hidden when msg is null or empty. Each button first
 * dismisses the dialog and then reports Ok or Cancel to the listener, so the listener must not be
 * null. When cancelText is null the cancel button is hidden and gets no click handler.
 */
package com.dradatro.fanxq.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dradatro.fanxq.R;

/**
 * 类描述：标题、内容和一个或两个按钮的对话框
 */
public class CustomeDialog extends Dialog {

	public enum CustomeDialogClickType {
		Ok, Cancel
	}

	public interface OnCustomeDialogClickListener {
		void onCustomeDialogClick(CustomeDialogClickType type);
	}

	/** cancelText 为 null 时只有确定按钮 */
	public CustomeDialog(Context context, String title, String msg, String okText, String cancelText,
			final OnCustomeDialogClickListener listener) {
		super(context);
		// Must run before setContentView, because Android refuses window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_custome);
		TextView tvTitle = (TextView) findViewById(R.id.dialog_title);
		TextView tvMsg = (TextView) findViewById(R.id.dialog_message);
		Button ok = (Button) findViewById(R.id.dialog_ok);
		Button cancel = (Button) findViewById(R.id.dialog_cancel);
		tvTitle.setText(title);
		tvMsg.setText(msg);
		tvMsg.setVisibility(msg == null || msg.length() == 0 ? View.GONE : View.VISIBLE);
		ok.setText(okText);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				listener.onCustomeDialogClick(CustomeDialogClickType.Ok);
			}
		});
		if (cancelText == null) {
			cancel.setVisibility(View.GONE);
		} else {
			cancel.setText(cancelText);
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					listener.onCustomeDialogClick(CustomeDialogClickType.Cancel);
				}
			});
		}
	}
}
