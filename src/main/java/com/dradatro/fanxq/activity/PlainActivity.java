/*
 * Base for screens whose top bar shows only a back button and a title: onCreate inflates
 * getLayoutId(), finds btb_top, makes its left button an image-only back button that finishes the
 * activity, and puts getPlainTitle() in the centre. A replacement layout must still contain
 * btb_top, and anything getPlainTitle() returns must be set before super.onCreate.
 */
package com.dradatro.fanxq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dradatro.fanxq.R;
import com.dradatro.fanxq.view.BaseTopBar;

/**
 * 类描述：只有标题栏（标题和返回按钮）的页面，各简单页面共用
 */
public abstract class PlainActivity extends BaseActivity {

	protected BaseTopBar btb_top;

	/** 标题栏标题 */
	protected abstract String getPlainTitle();

	protected int getLayoutId() {
		return R.layout.activity_plain;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		btb_top = (BaseTopBar) findViewById(R.id.btb_top);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				getResources().getDimensionPixelOffset(R.dimen.px22_sp),
				getResources().getDimensionPixelOffset(R.dimen.px40));
		btb_top.getTopLeft().getButtonImage().setImageResource(R.drawable.nav_back_normal);
		btb_top.getTopLeft().getButtonImage().setLayoutParams(params);
		btb_top.getTopLeft().getButtonText().setVisibility(View.GONE);
		btb_top.getTopLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btb_top.getTopCenter().getButtonImage().setVisibility(View.GONE);
		btb_top.getTopCenter().setText(getPlainTitle());
	}
}
