/*
 * Key-only event: build puts the given event key on a new instance and adds no data.
 */
package com.garsalix.eventbus.order;

import com.garsalix.eventbus.base.BaseEvent;

public class OnPaySuccessEvent extends BaseEvent {
    public static OnPaySuccessEvent build(String eventKey) {
        OnPaySuccessEvent onPaySuccessEvent = new OnPaySuccessEvent();
        onPaySuccessEvent.eventKey = eventKey;
        return onPaySuccessEvent;
    }
}
