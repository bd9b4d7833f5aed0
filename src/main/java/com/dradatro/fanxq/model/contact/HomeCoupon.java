package com.dradatro.fanxq.model.contact;

/**
 * 代金券
 */
public class HomeCoupon {
	public int coupon_id;
	public String coupon_name;
	public String business_name;
	public String img;
	/** 原价 */
	public String yj_money;
	/** 现价 */
	public String xj_money;
	/** 秒杀价 */
	public String markPrice;
	/** 1 热门 */
	public int hot;
	/** 1 秒杀商品 */
	public int isMark;
	/** 剩余数量 */
	public int sysl;
	/** 已售数量 */
	public int xssl;
	/** 0 大减价，1 团购 */
	public int isq;
}
