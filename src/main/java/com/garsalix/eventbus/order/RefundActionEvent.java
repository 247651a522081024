/*
 * Key-only event: the event key passed to build is the only data it carries.
 */
package com.garsalix.eventbus.order;

import com.garsalix.eventbus.base.BaseEvent;

public class RefundActionEvent extends BaseEvent {
    public static RefundActionEvent build(String eventKey) {
        RefundActionEvent refundActionEvent = new RefundActionEvent();
        refundActionEvent.eventKey = eventKey;
        return refundActionEvent;
    }
}
