/*
 * A row of dot images, one for each real page of a ViewPager, in which only the current page's dot
 * is selected. setViewPager registers the indicator as the pager's page change listener and builds
 * the dots, so the pager needs its adapter before that call. Page events update the selection and
 * are passed on to the optional listener. For IconPagerAdapter adapters the dot count is the real
 * count, and positions are reduced modulo the dot count.
 */
package com.dradatro.fanxq.view.widget.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dradatro.fanxq.R;

/**
 * 类描述：ViewPager 的圆点指示器
 */
public class IconPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;

	public IconPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	public void setViewPager(ViewPager view) {
		mViewPager = view;
		// This replaces any listener already set on the pager, so other code must listen through
		// setOnPageChangeListener instead.
		view.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	/** 真实页数：循环适配器取 getRealCount() */
	private int getRealCount() {
		PagerAdapter adapter = mViewPager.getAdapter();
		return adapter instanceof IconPagerAdapter ? ((IconPagerAdapter) adapter).getRealCount() : adapter.getCount();
	}

	public void notifyDataSetChanged() {
		removeAllViews();
		int count = getRealCount();
		int margin = getResources().getDimensionPixelSize(R.dimen.indicator_dot_margin);
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(getContext());
			dot.setImageResource(R.drawable.indicator_dot);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.leftMargin = margin;
			params.rightMargin = margin;
			addView(dot, params);
		}
		setCurrentItem(mViewPager.getCurrentItem());
	}

	/** 选中 item 对真实页数取模后的圆点 */
	public void setCurrentItem(int item) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			// For example, with 3 dots, item 7 selects dot 7 % 3 = 1. With no dots the loop never
			// runs, so the modulo is never taken.
			getChildAt(i).setSelected(i == item % count);
		}
	}

	@Override
	public void onPageSelected(int position) {
		setCurrentItem(position);
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}
}
