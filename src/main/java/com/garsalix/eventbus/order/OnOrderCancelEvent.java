/*
 * Key-only event: its sole content is the event key that build sets on a new instance.
 */
package com.garsalix.eventbus.order;

import com.garsalix.eventbus.base.BaseEvent;

public class OnOrderCancelEvent extends BaseEvent {
    public static OnOrderCancelEvent build(String eventKey) {
        OnOrderCancelEvent onOrderCancelEvent = new OnOrderCancelEvent();
        onOrderCancelEvent.eventKey = eventKey;
        return onOrderCancelEvent;
    }
}
