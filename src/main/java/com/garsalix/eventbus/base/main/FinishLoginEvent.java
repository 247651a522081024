/*
 * Marker event with no fields of its own; build returns a new instance with key null and state
 * false.
 */
package com.garsalix.eventbus.base.main;

import com.garsalix.eventbus.base.BaseEvent;

/**
 * 登录成功发送的Event
 */
public class FinishLoginEvent extends BaseEvent {

    public FinishLoginEvent() {
    }

    public static FinishLoginEvent build() {
        FinishLoginEvent event = new FinishLoginEvent();
        return event;
    }

}
