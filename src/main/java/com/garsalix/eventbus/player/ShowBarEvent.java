/*
 * Key-only event: both the public constructor and build create it, but only build sets the key.
 */
package com.garsalix.eventbus.player;

import com.garsalix.eventbus.base.BaseEvent;

/**
 * 系统栏状态
 */
public class ShowBarEvent extends BaseEvent {

    public ShowBarEvent() {
    }

    public static ShowBarEvent build(String eventKey) {
        ShowBarEvent event = new ShowBarEvent();
        event.eventKey = eventKey;
        return event;
    }
}
