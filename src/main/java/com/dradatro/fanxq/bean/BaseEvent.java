/*
 * Base for posted events, holding the key that subclass constructors set.
 */
package com.dradatro.fanxq.bean;

public class BaseEvent {
    protected String eventKey;

    public String getEventKey() {
        return eventKey;
    }
}
