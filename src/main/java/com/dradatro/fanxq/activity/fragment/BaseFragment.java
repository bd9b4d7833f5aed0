/*
 * Base fragment that keeps the attached activity for toasts and context and manages one error
 * view. setupErrorView(ViewGroup, LayoutParams) creates and adds it; the ErrorType overload and
 * hideErrorView only change its state, so they need it to exist already.
 */
package com.dradatro.fanxq.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.fanxq.util.ToastManager;
import com.dradatro.fanxq.view.shared.error.BaseErrorView;
import com.dradatro.fanxq.view.shared.error.DefaultErrorView;

/**
 * 类描述：Fragment 基类，错误视图与 Toast 同 BaseActivity
 */
public class BaseFragment extends Fragment {

	protected Activity activity;
	protected BaseErrorView errorView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	public Context getActivityContext() {
		return activity;
	}

	/** 错误视图的刷新回调，列表页覆写以重新加载 */
	protected void onRefreshData() {

	}

	/**
	 * Any earlier error view is emptied and detached first, so repeated calls leave only one in
	 * the container. Its refresh callback switches it to Loading and then calls onRefreshData.
	 */
	protected void setupErrorView(ViewGroup rootView, ViewGroup.LayoutParams layoutParams) {
		if (errorView != null) {
			errorView.removeAllViews();
			if (errorView.getParent() != null) {
				((ViewGroup) errorView.getParent()).removeView(errorView);
			}
			errorView = null;
		}

		errorView = new DefaultErrorView(rootView.getContext());
		errorView.setErrorListener(new BaseErrorView.ErrorListener() {
			@Override
			public void OnErrorRefresh() {
				setupErrorView(BaseErrorView.ErrorType.Loading);
				onRefreshData();
			}
		});

		// 列表页都给出 layoutParams；没有时按容器的默认参数加入
		if (layoutParams == null) {
			rootView.addView(errorView);
		} else {
			rootView.addView(errorView, layoutParams);
		}
	}

	protected void setupErrorView(BaseErrorView.ErrorType errorType) {
		errorView.setVisibility(View.VISIBLE);
		errorView.setErrorType(errorType);
	}

	protected void hideErrorView() {
		errorView.setVisibility(View.GONE);
	}

	public void showToastCenter(String msg) {
		ToastManager.getInstance().showToastCenter(activity, msg);
	}

	public void showToastCenter(int resId) {
		ToastManager.getInstance().showToastCenter(activity, resId);
	}
}
