/*
 * ViewPager that moves to the next page on a timer and can lengthen the slide for those automatic
 * moves. startAutoScroll posts scrollTask on a main-thread handler; each run advances one page,
 * wrapping from last to first, and posts itself again after interval ms until stopAutoScroll. The
 * slide length comes from a DurationScroller put into ViewPager's private mScroller field by
 * reflection; if that fails, the factor has no effect.
 */
package com.dradatro.fanxq.view.widget.AutoScrollViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 自动轮播的ViewPager
 */
public class AutoScrollViewPager extends ViewPager {

	private int interval;
	private boolean isAutoScroll;
	private double autoScrollFactor = 1.0;
	private DurationScroller scroller;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			PagerAdapter adapter = getAdapter();
			// Ends the loop without posting again when auto scroll is off, there is no adapter or
			// there are fewer than two pages; only startAutoScroll restarts it.
			if (!isAutoScroll || adapter == null || adapter.getCount() <= 1) {
				return;
			}
			int next = getCurrentItem() + 1;
			// The factor applies only around this call, so user swipes keep the normal duration;
			// the scroll starts inside setCurrentItem, so resetting to 1.0 afterwards does not
			// change it.
			if (scroller != null) {
				scroller.factor = autoScrollFactor;
			}
			// Wraps to 0 after the last page, e.g. with three pages: 0, 1, 2, 0.
			setCurrentItem(next >= adapter.getCount() ? 0 : next, true);
			if (scroller != null) {
				scroller.factor = 1.0;
			}
			handler.postDelayed(this, interval);
		}
	};

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScroller(context);
	}

	/** 替换ViewPager的Scroller，使自动轮播的滑动时长可调 */
	private void setScroller(Context context) {
		try {
			// Depends on ViewPager's private field named mScroller; if it is absent or cannot be
			// set, scroller becomes null and scrollTask skips the factor.
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			scroller = new DurationScroller(context, null);
			field.set(this, scroller);
		} catch (Exception e) {
			scroller = null;
		}
	}

	/** 每隔delayTimeInMills毫秒滑到下一页 */
	public void startAutoScroll(int delayTimeInMills) {
		interval = delayTimeInMills;
		isAutoScroll = true;
		// Removing pending runs first keeps a single loop when startAutoScroll is called again.
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, interval);
	}

	public void stopAutoScroll() {
		isAutoScroll = false;
		handler.removeCallbacks(scrollTask);
	}

	/** 自动滑动时滑动时长的倍数（越大越慢） */
	public void setAutoScrollDurationFactor(double factor) {
		// Affects only the timer's moves, not swipes.
		autoScrollFactor = factor;
	}

	private static class DurationScroller extends Scroller {
		double factor = 1.0;

		DurationScroller(Context context, Interpolator interpolator) {
			super(context, interpolator);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			// Scales every scroll's duration, e.g. 600 ms at factor 2.0 becomes 1200 ms.
			super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
		}
	}
}
