package com.dradatro.fanxq.model.contact;

/**
 * 抢购代金券列表
 */
public class CouponListData extends ListData<HomeCoupon> {
}
