/*
 * An edit field that shows a delete icon at its right end while it holds text, and empties itself
 * when a touch is lifted over that icon. A text watcher refreshes the icon after each change, and
 * the constructor sets it once to match any initial text.
 */
package com.dradatro.fanxq.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dradatro.fanxq.R;

/**
 * 类描述：有内容时显示清除图标的输入框，点图标清空
 */
public class EditTextWithDel extends EditText {

	private Drawable delIcon;

	public EditTextWithDel(Context context, AttributeSet attrs) {
		super(context, attrs);
		delIcon = getResources().getDrawable(R.drawable.edit_text_del);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				setDelIcon();
			}
		});
		setDelIcon();
	}

	private void setDelIcon() {
		setCompoundDrawablesWithIntrinsicBounds(null, null, length() > 0 ? delIcon : null, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The icon area is a band as wide as the icon's intrinsic width, just inside the right
		// padding. The event still goes to the superclass afterwards.
		if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
				&& event.getX() > getWidth() - getPaddingRight() - delIcon.getIntrinsicWidth()) {
			setText("");
		}
		return super.onTouchEvent(event);
	}
}
