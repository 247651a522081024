/*
 * Creates an event without setting any field.
 */
package com.garsalix.event;

import com.garsalix.eventbus.base.BaseEvent;

/**
 * 无参数事件(网络断开)
 */
public class PlainEvent extends BaseEvent {

    public static PlainEvent build() {
        return new PlainEvent();
    }
}
