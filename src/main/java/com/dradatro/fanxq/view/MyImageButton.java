/*
 * Clickable LinearLayout that builds an image and a text in code and exposes both, so it acts as a
 * button with an icon and a label. The children follow the layout's orientation, which is
 * horizontal unless the XML sets it.
 */
package com.dradatro.fanxq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 类描述：图片加文字的按钮
 */
public class MyImageButton extends LinearLayout {

	private ImageView mImage;
	private TextView mText;

	public MyImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Centres the children and makes the whole layout take clicks, so a listener set on it
		// fires for taps on either child.
		setGravity(Gravity.CENTER);
		setClickable(true);
		mImage = new ImageView(context);
		mText = new TextView(context);
		// The image is added first, so it comes before the text.
		addView(mImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * The getters expose the child views for styling that the setters below do not cover.
	 */
	public ImageView getButtonImage() {
		return mImage;
	}

	public TextView getButtonText() {
		return mText;
	}

	public void setText(String text) {
		mText.setText(text);
	}

	public void setImageResource(int resId) {
		mImage.setImageResource(resId);
	}

	public void setTextSize(float size) {
		// The size is in scaled pixels, as for TextView.setTextSize(float).
		mText.setTextSize(size);
	}
}
