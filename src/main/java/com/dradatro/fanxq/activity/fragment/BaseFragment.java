package com.dradatro.fanxq.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dradatro.fanxq.R;
import com.dradatro.fanxq.util.ToastManager;
import com.dradatro.fanxq.view.shared.error.BaseErrorView;
import com.dradatro.fanxq.view.shared.error.DefaultErrorView;

/**
 * 类描述：Fragment 基类，错误视图与 Toast 同 BaseActivity
 */
public class BaseFragment extends Fragment {

	protected Activity activity;
	protected BaseErrorView errorView;
	protected BaseErrorView.ErrorType errorType;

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

	protected void setupErrorView(ViewGroup rootView, ViewGroup.LayoutParams layoutParams) {
		if (errorView != null) {
			errorView.removeAllViews();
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

		if (layoutParams == null) {
			if (rootView instanceof LinearLayout) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				params.gravity = Gravity.CENTER;
				rootView.addView(errorView, 1, params);
			} else if (rootView instanceof RelativeLayout) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				params.topMargin = rootView.getContext().getResources().getDimensionPixelSize(R.dimen.px88);
				rootView.addView(errorView, params);
			} else if (rootView instanceof FrameLayout) {
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT);
				params.topMargin = rootView.getContext().getResources().getDimensionPixelSize(R.dimen.px88);
				rootView.addView(errorView, params);
			}
		} else {
			rootView.addView(errorView, layoutParams);
		}
	}

	protected void setupErrorView(final BaseErrorView.ErrorType errorType) {
		this.errorType = errorType;
		errorView.setVisibility(View.VISIBLE);
		errorView.setErrorType(this.errorType);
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
