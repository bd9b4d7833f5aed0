/*
 * Event type that adds nothing to BaseEvent; the class alone tells it apart.
 */
package com.dradatro.fanxq.bean;

public class MessageEvent extends BaseEvent {
}
