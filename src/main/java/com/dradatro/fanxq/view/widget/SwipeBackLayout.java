/*
 * A frame layout that moves an activity's content into itself and lets the user drag that content
 * to the right to close the activity. attachToActivity must run before any touch arrives, because
 * the touch handlers use the activity and content view it stores. Interception takes over a
 * gesture once it moves right by more than the touch slop and more horizontally than vertically.
 * The drag then shifts the content; lifting past half the width finishes the activity, and
 * otherwise the content snaps back.
 */
package com.dradatro.fanxq.view.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 类描述：滑动返回，向右拖动超过一半宽度时关闭页面
 */
public class SwipeBackLayout extends FrameLayout {

	private Activity mActivity;
	private View mContentView;
	private int mTouchSlop;
	private float downX;
	private float downY;
	private boolean isDragging;

	public SwipeBackLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** 把页面的内容包进本布局 */
	public void attachToActivity(Activity activity) {
		mActivity = activity;
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		// The decor's first child holds the window's content. It is moved under this layout, and
		// this layout then takes its place as the decor's child.
		View decorChild = decor.getChildAt(0);
		decor.removeView(decorChild);
		addView(decorChild);
		mContentView = decorChild;
		decor.addView(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getRawX();
			downY = ev.getRawY();
			isDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getRawX() - downX;
			if (dx > mTouchSlop && dx > Math.abs(ev.getRawY() - downY)) {
				isDragging = true;
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float dx = event.getRawX() - downX;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getRawX();
			downY = event.getRawY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (dx > mTouchSlop) {
				isDragging = true;
			}
			if (isDragging) {
				mContentView.setTranslationX(Math.max(0, dx));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			isDragging = false;
			if (event.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 2) {
				mActivity.finish();
			} else {
				mContentView.setTranslationX(0);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
