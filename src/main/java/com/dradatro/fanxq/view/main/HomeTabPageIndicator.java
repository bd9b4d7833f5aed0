/*
 * Home-screen subject tab strip built on IconPageIndicator. setViewPager stores the pager.
 * notifyDataSetChanged then rebuilds one HomeTabView for each page of the pager's
 * SubjectViewPagerAdapter. The tabs share the width equally, and clicking one moves the pager to
 * that page.
 */
package com.dradatro.fanxq.view.main;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.dradatro.fanxq.adapter.main.SubjectViewPagerAdapter;
import com.dradatro.fanxq.view.widget.viewpagerindicator.IconPageIndicator;

/**
 * 首页专题选项卡：每页一个HomeTabView（选中和翻页监听同IconPageIndicator）
 */
public class HomeTabPageIndicator extends IconPageIndicator {

	/** HomeTabView的最大宽度；0为不限（选项卡按权重均分） */
	public int mMaxTabWidth;
	private ViewPager mViewPager;

	public HomeTabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setViewPager(ViewPager view) {
		// Stored before the super call, so mViewPager is already set if super rebuilds the tabs
		// through notifyDataSetChanged.
		mViewPager = view;
		super.setViewPager(view);
	}

	@Override
	public void notifyDataSetChanged() {
		removeAllViews();
		// The cast requires a SubjectViewPagerAdapter; any other adapter throws
		// ClassCastException.
		SubjectViewPagerAdapter adapter = (SubjectViewPagerAdapter) mViewPager.getAdapter();
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			final HomeTabView tab = new HomeTabView(getContext());
			// Each tab learns its position and the tab count, so it can tell which page it stands
			// for.
			tab.mIndex = i;
			tab.mCount = count;
			tab.setTabPageIndicator(this);
			tab.setData(adapter.getSubject(i));
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem(tab.getIndex());
				}
			});
			// Width 0 with weight 1 splits the strip equally, e.g. four tabs get a quarter each.
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// Re-applies the pager's current page, so the rebuilt tabs show the right selection.
		setCurrentItem(mViewPager.getCurrentItem());
	}
}
