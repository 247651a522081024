/*
 * Base class for bus events: holds a string key identifying what the event is about and a boolean
 * state, both settable after construction.
 */
package com.garsalix.eventbus.base;

/**
 * 基EventBus发送事件的基类
 */
public class BaseEvent {

    protected String eventKey;// 事件发生标示

    protected boolean eventState;// eventbus事件状态


    public String getEventKey() {
        return eventKey;
    }

    public boolean isEventState() {
        return eventState;
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    public void setEventState(boolean eventState) {
        this.eventState = eventState;
    }

}
