/*
 * Event with no fields beyond BaseEvent; its type alone is the signal.
 */
package com.dradatro.fanxq.bean;

public class RefreshUserInfo extends BaseEvent {
	public RefreshUserInfo() {
		
	}
}
