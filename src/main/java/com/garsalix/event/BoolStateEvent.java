/*
 * Factory for an event that carries one on/off value in eventState. create sets nothing else.
 */
package com.garsalix.event;

import com.garsalix.eventbus.base.BaseEvent;

/**
 * 开关状态事件(耳机插拔)
 */
public class BoolStateEvent extends BaseEvent {

    public static BoolStateEvent create(boolean state) {
        BoolStateEvent event = new BoolStateEvent();
        event.eventState = state;
        return event;
    }
}
