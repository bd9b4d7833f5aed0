/*
 * ListView with pull-to-refresh at the top and automatic load-more at the bottom. The header is
 * hidden by negative top padding and revealed by the drag that dispatchTouchEvent tracks through
 * the DONE, PULL, RELEASE and REFRESHING states. Releasing past the threshold calls
 * OnRefreshListener, and the caller ends the refresh with onRefreshComplete. The footer stays
 * hidden until showFooter(true); after that, onScroll asks LoadData for more whenever the last row
 * shows, and setHas switches between the loading and no-more texts.
 */
package com.dradatro.fanxq.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.fanxq.R;

/**
 * 下拉刷新、上拉加载更多的ListView
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Called once per released pull; further pulls are ignored until onRefreshComplete.
	 */
	public interface OnRefreshListener {
		void onRefresh(CustomListView listView);
	}

	/**
	 * isHasMore is asked each time the end is reached, and automLoadData runs only when it returns
	 * true.
	 */
	public interface LoadData {
		void automLoadData();

		boolean isHasMore();
	}

	private static final int DONE = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;

	private LinearLayout mHeaderView;
	private TextView mHeaderText;
	/**
	 * Header height, each footer text's height and the pull threshold, all 50 dp in pixels, e.g.
	 * 150 at density 3.0.
	 */
	private int mHeaderHeight;
	private int mState = DONE;
	private float mStartY;
	/**
	 * True only when the gesture began with the list at its top.
	 */
	private boolean mTracking;

	private LinearLayout mFooterView;
	private LinearLayout mFooterContent;
	private TextView mFootLoadText;
	private TextView mFootNoMoreText;
	/**
	 * Starts true, so the footer shows the loading text until setHas says otherwise.
	 */
	private boolean mHasMore = true;

	private OnRefreshListener mRefreshListener;
	private LoadData mLoadData;

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mHeaderHeight = (int) (50 * getResources().getDisplayMetrics().density);
		mHeaderView = new LinearLayout(context);
		mHeaderText = new TextView(context);
		mHeaderText.setGravity(Gravity.CENTER);
		mHeaderText.setText(R.string.listview_pull_to_refresh);
		mHeaderView.addView(mHeaderText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeaderHeight));
		// A top padding of minus the height pushes the header text out of view; dragging raises it
		// toward zero and beyond.
		mHeaderView.setPadding(0, -mHeaderHeight, 0, 0);
		// Added as not selectable, so taps on the header are not item clicks.
		addHeaderView(mHeaderView, null, false);

		mFooterView = new LinearLayout(context);
		mFooterContent = new LinearLayout(context);
		mFooterContent.setOrientation(LinearLayout.VERTICAL);
		mFootLoadText = new TextView(context);
		mFootLoadText.setGravity(Gravity.CENTER);
		mFootLoadText.setText(R.string.listview_loading_more);
		mFootNoMoreText = new TextView(context);
		mFootNoMoreText.setGravity(Gravity.CENTER);
		mFootNoMoreText.setText(R.string.listview_no_more);
		mFootNoMoreText.setVisibility(View.GONE);
		mFooterContent.addView(mFootLoadText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeaderHeight));
		mFooterContent.addView(mFootNoMoreText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeaderHeight));
		mFooterContent.setVisibility(View.GONE); // 只有加载更多的列表（showFooter）才显示底部
		mFooterView.addView(mFooterContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// The outer footer always stays in the list; showFooter only toggles the inner content.
		addFooterView(mFooterView, null, false);

		// The list listens to its own scrolling to start load-more.
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.mRefreshListener = listener;
	}

	/**
	 * Registers the load-more callback; nothing loads until the footer is also shown.
	 */
	public void getMore(LoadData loadData) {
		this.mLoadData = loadData;
	}

	/** 在分发处跟踪下拉：行有点击时 ACTION_DOWN 到不了列表自己的 onTouchEvent */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Skipped when there is no refresh listener or a refresh is running, so a second pull
		// cannot start another one.
		if (mRefreshListener != null && mState != REFRESHING) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// 列表在顶部时才能下拉（头部高度为0，可能不在可见项中）
				mTracking = getFirstVisiblePosition() <= getHeaderViewsCount()
						&& (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
				// Later moves are measured from this point.
				mStartY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Halves the finger travel to make the pull feel heavier, e.g. 200 px down gives
				// dy 100.
				int dy = (int) ((ev.getY() - mStartY) / 2);
				if (mTracking && dy > 0) {
					// With a 150 px header, dy 100 is PULL and dy 160 is RELEASE.
					mState = dy >= mHeaderHeight ? RELEASE : PULL;
					mHeaderText.setText(mState == RELEASE ? R.string.listview_release_to_refresh : R.string.listview_pull_to_refresh);
					// Padding runs from minus the height at dy 0 to plus the height, with dy
					// capped at twice the height; e.g. height 150 and dy 100 give -50, and dy 400
					// gives 150.
					mHeaderView.setPadding(0, Math.min(dy, 2 * mHeaderHeight) - mHeaderHeight, 0, 0);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mTracking = false;
				// Only a release past the threshold refreshes; the header stays open at padding 0
				// until onRefreshComplete.
				if (mState == RELEASE) {
					mState = REFRESHING;
					mHeaderText.setText(R.string.listview_refreshing);
					mHeaderView.setPadding(0, 0, 0, 0);
					mRefreshListener.onRefresh(this);
				} else {
					// Any other end of a gesture, a plain tap included, resets the state and hides
					// the header.
					onRefreshComplete();
				}
				break;
			default:
				break;
			}
		}
		// Every event is still passed on, so rows and scrolling see each touch.
		return super.dispatchTouchEvent(ev);
	}

	/** 刷新结束，收起头部 */
	public void onRefreshComplete() {
		mState = DONE;
		mHeaderText.setText(R.string.listview_pull_to_refresh);
		mHeaderView.setPadding(0, -mHeaderHeight, 0, 0);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 最后一行出现时：还有更多则自动加载，没有则显示“没有更多了”
		if (mLoadData != null && mFooterContent.getVisibility() == View.VISIBLE
				&& totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			// Refreshes the footer text from isHasMore before loading.
			setHas(mLoadData.isHasMore());
			if (mHasMore) {
				mLoadData.automLoadData();
			}
		}
	}

	/** 显示或隐藏加载更多的底部 */
	public void showFooter(boolean show) {
		mFooterContent.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/** 显示或隐藏“没有更多了” */
	public void showFooter2(boolean show) {
		mFootNoMoreText.setVisibility(show ? View.VISIBLE : View.GONE);
		// The loading text hides while the no-more text shows or when there is no more; show false
		// with mHasMore true brings it back.
		mFootLoadText.setVisibility(show || !mHasMore ? View.GONE : View.VISIBLE);
	}

	/** 列表页都传false（到底自动加载），点击底部加载无人用到 */
	public void setClickFootTextView(boolean click) {
	}

	public View getFooterView() {
		return mFooterView;
	}

	/** 1 还有更多，0 没有了 */
	public void setHas(int has) {
		// Any value other than 1 counts as no more.
		setHas(has == 1);
	}

	public void setHas(boolean has) {
		mHasMore = has;
		// mHasMore must be set first, because showFooter2 reads it to choose the loading text.
		showFooter2(!has);
	}
}
