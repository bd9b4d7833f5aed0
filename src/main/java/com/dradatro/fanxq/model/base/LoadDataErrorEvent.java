package com.dradatro.fanxq.model.base;

import com.dradatro.fanxq.bean.BaseEvent;

/**
 * 数据加载失败事件
 */
public class LoadDataErrorEvent extends BaseEvent {
	private LoadDataType type;
	private Object error;

	public LoadDataErrorEvent(String eventKey, LoadDataType type, Object error) {
		this.eventKey = eventKey;
		this.type = type;
		this.error = error;
	}

	public LoadDataType getType() {
		return type;
	}

	public Object getError() {
		return error;
	}
}
