/*
 * Followed-coupon list that also keeps the server's total count, which each addMore replaces with
 * the newer reply's.
 */
package com.dradatro.fanxq.model.contact;

/**
 * 我的关注列表
 */
public class UserAttentionListData extends ListData<UserAttention> {
	public int total;

	public void addMore(UserAttentionListData data) {
		total = data.total;
		super.addMore(data);
	}

	@Override
	public int getTotalCount() {
		return total;
	}
}
