/*
 * Event that carries only a key, and build is what sets it.
 */
package com.dradatro.fanxq.bean;

public class RefreshDataEvent extends BaseEvent {
	public static RefreshDataEvent build(String key){
		RefreshDataEvent event = new RefreshDataEvent();
		event.eventKey=key;
		return event;
	}
}
