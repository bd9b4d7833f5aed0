/*
 * Default error view inflated from view_default_error. setErrorType puts the matching message in
 * the text and shows the refresh button only for NetworkNotAvailable and Error. A click on that
 * button calls the listener.
 */
package com.dradatro.fanxq.view.shared.error;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradatro.fanxq.R;

/**
 * 类描述：默认错误视图，无网络和出错时可点刷新
 */
public class DefaultErrorView extends BaseErrorView {

	private TextView tvMessage;
	private Button btRefresh;

	public DefaultErrorView(Context context) {
		super(context);
		// Inflating into this view attaches the layout as its children, so the findViewById calls
		// below can find the message and button.
		LayoutInflater.from(context).inflate(R.layout.view_default_error, this);
		tvMessage = (TextView) findViewById(R.id.error_message);
		btRefresh = (Button) findViewById(R.id.error_refresh);
		btRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks are ignored until a listener is set.
				if (errorListener != null) {
					errorListener.OnErrorRefresh();
				}
			}
		});
	}

	@Override
	public void setErrorType(ErrorType type) {
		switch (type) {
		case Loading:
			tvMessage.setText(R.string.error_view_loading);
			break;
		case NoData:
			tvMessage.setText(R.string.error_view_no_data);
			break;
		case NetworkNotAvailable:
			tvMessage.setText(R.string.no_internet_available);
			break;
		case Error:
			tvMessage.setText(R.string.error_view_error);
			break;
		}
		// Loading and NoData hide the button because there is nothing to retry; the other two
		// types show it.
		btRefresh.setVisibility(type == ErrorType.NetworkNotAvailable || type == ErrorType.Error ? View.VISIBLE : View.GONE);
	}
}
