/*
 * Event that carries a string key and a horizontal or vertical ActionType. The constructor is
 * private, so build is the only way to create one.
 */
package com.dradatro.fanxq.bean;

public class DirectionEvent extends BaseEvent {

    public enum ActionType {
        Transverse,//横向
        Vertical,//纵向
    }

    public ActionType type;

    private DirectionEvent() {
    }

    public static DirectionEvent build(String key, ActionType type) {
        DirectionEvent event = new DirectionEvent();
        event.eventKey = key;
        event.type = type;
        return event;
    }
}
