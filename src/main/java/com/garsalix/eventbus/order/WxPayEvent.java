/*
 * Carries one payment error code; it does not extend BaseEvent, so it has no key.
 */
package com.garsalix.eventbus.order;

public class WxPayEvent {
    public int errCode;

    public static WxPayEvent build(int errCode) {
        WxPayEvent wxPayEvent = new WxPayEvent();
        wxPayEvent.errCode = errCode;
        return wxPayEvent;
    }
}
