/*
 * IconPageIndicator uses getRealCount as its dot count instead of getCount.
 */
package com.dradatro.fanxq.view.widget.viewpagerindicator;

/**
 * 循环播放的适配器实现此接口，IconPageIndicator 按真实页数显示圆点（位置取模）
 */
public interface IconPagerAdapter {
	int getRealCount();
}
