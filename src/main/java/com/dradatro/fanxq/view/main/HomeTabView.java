/*
 * A single tab cell that inflates its own layout to show a subject name over a bottom line, with a
 * separator that is hidden on the last tab. The caller must set the public mIndex and mCount
 * before setData for that check to work. When an indicator is attached, onMeasure caps the tab's
 * width at the indicator's mMaxTabWidth.
 */
package com.dradatro.fanxq.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatro.fanxq.R;
import com.dradatro.fanxq.model.contact.Subject;

public class HomeTabView extends RelativeLayout {
	private TextView tabTextView;

	private View tabLineView;

	private TextView tv_common_line_bg;

	public HomeTabView(Context context) {
		super(context);

		init();
	}

	public HomeTabView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public HomeTabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init();
	}

	private void init() {
		// Every constructor runs this, so the child views exist however the tab was created.
		LayoutInflater.from(getContext()).inflate(
				R.layout.view_home_tab_view, this);

		tabTextView = (TextView) findViewById(R.id.tab_view_tab);
		tabLineView =  findViewById(R.id.tab_view_bottom_line);

		tv_common_line_bg = (TextView) findViewById(R.id.tv_common_line_bg);
	}

	public void setData(Subject subject) {
		// 最后一个处理
		if (mIndex == mCount - 1) {

			// With mCount 5 the tab at index 4 hides its separator; the defaults of 0 and 0 give
			// -1, so nothing is hidden. setData never shows the separator again.
			tv_common_line_bg.setVisibility(View.GONE);
		}
		
		tabTextView.setText(subject.video_subject_name);
		
		//设置 选项卡 点击以后的变化
		switch (subject.video_subject_id) {
		// Ids 1 and 2 get the same selector; other ids keep the layout's own background.
		case 1:
			tabLineView.setBackgroundResource(R.drawable.subject_all_back_color_selector);
			break;
		case 2:
			tabLineView.setBackgroundResource(R.drawable.subject_all_back_color_selector);
			break;

		default:
			break;
		}
		
		setFocusable(true);
	}

	private HomeTabPageIndicator mTabPageIndicator;

	/**
	 * 指标
	 * 
	 * @param mTabPageIndicator
	 */
	public void setTabPageIndicator(HomeTabPageIndicator mTabPageIndicator) {
		this.mTabPageIndicator = mTabPageIndicator;
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Re-measure if we went beyond our maximum size.
		if (mTabPageIndicator != null) {
			final int mMaxTabWidth = mTabPageIndicator.mMaxTabWidth;
			// A cap of 0 or less turns the cap off; with a cap of 200 and a measured width of 260,
			// the tab is measured again at exactly 200, keeping the original height spec.
			if (mMaxTabWidth > 0 && getMeasuredWidth() > mMaxTabWidth) {
				super.onMeasure(
						MeasureSpec.makeMeasureSpec(mMaxTabWidth,
								MeasureSpec.EXACTLY), heightMeasureSpec);
			}
		}
	}

	/**
	 * 当前索引
	 */
	public int mIndex;

	/**
	 * Total tab count, compared with mIndex to find the last tab.
	 */
	public int mCount;

	public int getIndex() {
		return mIndex;
	}
}
