/*
 * ViewPager whose swiping can be switched off with setNoScroll; while it is off, both touch hooks
 * return false, so the pager neither intercepts touches nor moves under them.
 */
package com.dradatro.fanxq.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 类描述：可禁止左右滑动的 ViewPager
 */
public class BaseViewPager extends ViewPager {

	private boolean noScroll = false;

	public BaseViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With noScroll set the super call is skipped and events go on to child views;
		// setCurrentItem from code still changes pages.
		return !noScroll && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return !noScroll && super.onTouchEvent(ev);
	}
}
