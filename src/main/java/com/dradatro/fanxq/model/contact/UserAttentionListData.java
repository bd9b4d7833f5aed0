package com.dradatro.fanxq.model.contact;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注列表
 */
public class UserAttentionListData extends ContractBase {
	public int total;
	public List<UserAttention> recdata = new ArrayList<UserAttention>();

	public void addMore(UserAttentionListData data) {
		total = data.total;
		recdata.addAll(data.recdata);
	}

	public int getTotalCount() {
		return total;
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
