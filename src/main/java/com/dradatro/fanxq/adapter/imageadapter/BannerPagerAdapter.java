/*
 * Pager adapter that inflates one BannerView per page from the banner list. With looping on, it
 * reports Integer.MAX_VALUE pages and maps each position back to a banner by modulo, while
 * getRealCount gives the true count for the indicator. Pages are added to the container when
 * instantiated and removed when destroyed, and the page view itself serves as the page's key
 * object.
 */
package com.dradatro.fanxq.adapter.imageadapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.fanxq.R;
import com.dradatro.fanxq.model.contact.Banner;
import com.dradatro.fanxq.view.banner.BannerView;
import com.dradatro.fanxq.view.widget.viewpagerindicator.IconPagerAdapter;

import java.util.List;

/**
 * 首页广告页，可循环播放
 */
public class BannerPagerAdapter extends PagerAdapter implements IconPagerAdapter {

	private Context context;
	private List<Banner> banners;
	private boolean isInfiniteLoop;

	public BannerPagerAdapter(Context context, List<Banner> banners) {
		this.context = context;
		this.banners = banners;
	}

	public void setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
	}

	@Override
	public int getRealCount() {
		return banners.size();
	}

	@Override
	public int getCount() {
		return isInfiniteLoop ? Integer.MAX_VALUE : banners.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself, so identity is enough to match them.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		BannerView view = (BannerView) LayoutInflater.from(context).inflate(R.layout.view_banner_page, container, false);
		// Example: with 3 banners, position 7 shows banner 7 % 3 = 1. The banner list must not be
		// empty here, or the modulo divides by zero.
		view.setData(banners.get(position % banners.size()), context);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
