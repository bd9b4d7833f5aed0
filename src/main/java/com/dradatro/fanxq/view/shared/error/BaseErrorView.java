/*
 * Base for the view shown while content loads, has no data or fails. A subclass maps an ErrorType
 * to its display and calls the stored ErrorListener when the user asks to reload.
 */
package com.dradatro.fanxq.view.shared.error;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 类描述：加载中 / 无数据 / 无网络 / 出错时显示的视图
 */
public abstract class BaseErrorView extends FrameLayout {

	public enum ErrorType {
		Loading, NoData, NetworkNotAvailable, Error
	}

	public interface ErrorListener {
		void OnErrorRefresh();
	}

	/**
	 * Stays null until setErrorListener is called.
	 */
	protected ErrorListener errorListener;

	public BaseErrorView(Context context) {
		super(context);
	}

	public void setErrorListener(ErrorListener listener) {
		this.errorListener = listener;
	}

	public abstract void setErrorType(ErrorType type);
}
