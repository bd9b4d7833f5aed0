package com.dradatro.fanxq.model.contact;

/**
 * 我的关注：一张关注的优惠券
 */
public class UserAttention {
	public int coupon_id;
	public int business_id;
	public String business_name;
	public String coupon_name;
	public String img;
	/** 关注价 */
	public String gz_price;
	/** 原价 */
	public String yj_money;
	/** 1 限购券 */
	public int isMark;
	/** 限购价 */
	public String markPrice;
	/** 0 折扣券，1 套餐券 */
	public int isq;
	/** 剩余张数 */
	public int sysl;
	/** 已售张数 */
	public int xssl;
}
