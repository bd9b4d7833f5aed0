/*
 * Common contract for list models. Subclasses start loads, expose results and paging state, and
 * end each load through postCompleted or postError, which clear isLoading and post an event on the
 * default EventBus.
 */
package com.dradatro.fanxq.model.base;

import de.greenrobot.event.EventBus;

/**
 * 数据模型基类：加载结果通过EventBus以eventKey发出
 */
public abstract class ModelBase<T> {

	protected String eventKey;
	/**
	 * Subclasses set this when a request starts; only the two post methods clear it.
	 */
	protected boolean isLoading;

	public void setEventKey(String eventKey) {
		this.eventKey = eventKey;
	}

	public boolean isLoading() {
		return isLoading;
	}

	public abstract void loadDataRefresh();

	public abstract void loadDataMore();

	public abstract void loadDataFromCache();

	public abstract boolean hasMore();

	public abstract T getResult();

	public abstract boolean isEmpty();

	public abstract int getTotalCount();

	public abstract int getCurrentSize();

	public abstract void clear();

	protected void postCompleted(String key, LoadDataType type) {
		isLoading = false;
		EventBus.getDefault().post(new LoadDataCompletedEvent(key, type));
	}

	protected void postError(String key, LoadDataType type) {
		isLoading = false;
		EventBus.getDefault().post(new LoadDataErrorEvent(key, type));
	}
}
