/*
 * Turns the lazy list fragment into one that loads as soon as its view is created, by marking it
 * visible and clearing the loaded flag around the parent's onCreateView, then marking it loaded
 * afterwards.
 */
package com.dradatro.fanxq.activity.fragment.shared;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 下拉刷新上拉加载ListView（非懒加载：页面创建时即加载）
 *
 * @param <T>
 *            参数类别
 */
public abstract class RefreshLoadMoreListFragment<T> extends LazyRefreshLoadMoreListFragment<T> {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 视为可见，父类在创建页面时即开始加载
		isVisible = true;
		mHasLoadedOnce = false;
		View view = super.onCreateView(inflater, container, savedInstanceState);
		mHasLoadedOnce = true;
		return view;
	}

	@Override
	protected void lazySetActivityListener() {
	}
}
