/*
 * create stores the given on/off value in eventState and sets nothing else.
 */
package com.garsalix.event;

import com.garsalix.eventbus.base.BaseEvent;

/**
 * 开关状态事件(来电/去电)
 */
public class ToggleStateEvent extends BaseEvent {

    public static ToggleStateEvent create(boolean state) {
        ToggleStateEvent event = new ToggleStateEvent();
        event.eventState = state;
        return event;
    }
}
