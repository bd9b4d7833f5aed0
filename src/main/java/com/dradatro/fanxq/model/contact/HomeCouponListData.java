package com.dradatro.fanxq.model.contact;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页代金券列表
 */
public class HomeCouponListData extends ContractBase {
	public List<HomeCoupon> recdata = new ArrayList<HomeCoupon>();
	/** 所属专题（tjwID） */
	public int dataType;

	public void addMore(HomeCouponListData data) {
		if (data != null && data.recdata != null) {
			recdata.addAll(data.recdata);
		}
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
