/*
 * Event posted when a load succeeds, carrying the requesting key and which kind of load finished.
 */
package com.dradatro.fanxq.model.base;

import com.dradatro.fanxq.bean.BaseEvent;

/**
 * 数据加载完成事件
 */
public class LoadDataCompletedEvent extends BaseEvent {
	private LoadDataType type;

	public LoadDataCompletedEvent(String eventKey, LoadDataType type) {
		this.eventKey = eventKey;
		this.type = type;
	}

	public LoadDataType getType() {
		return type;
	}
}
