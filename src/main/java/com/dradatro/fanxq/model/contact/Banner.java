/*
 * One advertisement record as parsed from the banner reply JSON.
 */
package com.dradatro.fanxq.model.contact;

/**
 * 首页广告
 */
public class Banner {
	public String imgurl;
	public String adurl;
	public String adtitle;
	public String admsg;
	public String sp_id;
	public String coupon_id;
}
