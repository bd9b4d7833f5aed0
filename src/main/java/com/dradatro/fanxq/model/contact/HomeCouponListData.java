package com.dradatro.fanxq.model.contact;

/**
 * 首页代金券列表
 */
public class HomeCouponListData extends ListData<HomeCoupon> {
	/** 所属专题（tjwID） */
	public int dataType;
}
