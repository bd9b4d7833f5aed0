/*
 * Event posted when a load fails, carrying the requesting key and which kind of load failed.
 */
package com.dradatro.fanxq.model.base;

import com.dradatro.fanxq.bean.BaseEvent;

/**
 * 数据加载失败事件
 */
public class LoadDataErrorEvent extends BaseEvent {
	private LoadDataType type;

	public LoadDataErrorEvent(String eventKey, LoadDataType type) {
		this.eventKey = eventKey;
		this.type = type;
	}

	public LoadDataType getType() {
		return type;
	}
}
