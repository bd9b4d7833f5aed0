package com.dradatro.fanxq.model.contact;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢购代金券列表
 */
public class CouponListData extends ContractBase {
	public List<HomeCoupon> recdata = new ArrayList<HomeCoupon>();

	public void addMore(CouponListData data) {
		recdata.addAll(data.recdata);
	}

	public int getTotalCount() {
		return getCurrentSize();
	}

	public int getCurrentSize() {
		return recdata == null ? 0 : recdata.size();
	}

	@Override
	public void clear() {
		if (recdata != null) {
			recdata.clear();
		}
	}
}
