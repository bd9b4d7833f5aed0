/*
 * Generic list reply. addMore appends another reply's rows, and the total falls back to the loaded
 * row count unless a subclass overrides it.
 */
package com.dradatro.fanxq.model.contact;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表结果：recdata 为本页（或已加载的全部）数据
 */
public class ListData<E> extends ContractBase {
	public List<E> recdata = new ArrayList<E>();

	public void addMore(ListData<E> data) {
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
