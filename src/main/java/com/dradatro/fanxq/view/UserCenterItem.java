/*
 * One clickable row of the user center, built in code: a left label takes all spare width and
 * pushes a right value text, sized to its content, to the row's end.
 */
package com.dradatro.fanxq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.fanxq.R;

/**
 * 类描述：个人中心的一行，左边名称，右边内容
 */
public class UserCenterItem extends LinearLayout {

	private TextView tvLeft;
	private TextView tvRight;

	public UserCenterItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		setClickable(true);
		// Equal padding from R.dimen.px20 on the left and right; vertical padding is zero, so the
		// row's height comes from its layout params.
		int padding = getResources().getDimensionPixelOffset(R.dimen.px20);
		setPadding(padding, 0, padding, 0);
		tvLeft = new TextView(context);
		tvRight = new TextView(context);
		tvRight.setGravity(Gravity.CENTER);
		// Width 0 with weight 1 gives the left text whatever width the right text leaves.
		addView(tvLeft, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(tvRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setLeftText(String text) {
		tvLeft.setText(text);
	}

	public void setRightText(String text) {
		tvRight.setText(text);
	}

	/**
	 * Exposes the right text so callers can style it or handle its clicks.
	 */
	public TextView getRightTextView() {
		return tvRight;
	}
}
