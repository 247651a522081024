/*
 * Event carrying a network status string and the inherited key, both set by build; the no-arg
 * constructor leaves the status null.
 */
package com.garsalix.eventbus.base;

/**
 * 网络状态改变事件
 */
public class NetWorkChangeEvent extends BaseEvent {
    public String netStatus;

    public NetWorkChangeEvent() {
        netStatus = null;
    }

    public static NetWorkChangeEvent build(String eventKey, String netStatus) {
        NetWorkChangeEvent event = new NetWorkChangeEvent();
        event.netStatus = netStatus;
        event.eventKey = eventKey;
        return event;
    }
}
