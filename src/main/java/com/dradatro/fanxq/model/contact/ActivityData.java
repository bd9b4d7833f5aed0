/*
 * Activity-list reply whose entries carry a title, image and link. addMore appends another reply's
 * entries, and the total is just the loaded size.
 */
package com.dradatro.fanxq.model.contact;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表
 */
public class ActivityData extends ContractBase {
	public List<Item> list = new ArrayList<Item>();

	public static class Item {
		public String title;
		public String img;
		public String url;
	}

	public void addMore(ActivityData data) {
		list.addAll(data.list);
	}

	public int getTotalCount() {
		return getCurrentSize();
	}

	public int getCurrentSize() {
		return list == null ? 0 : list.size();
	}

	@Override
	public void clear() {
		if (list != null) {
			list.clear();
		}
	}
}
