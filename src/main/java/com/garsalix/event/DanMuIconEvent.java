/*
 * Event carrying a key and the icon's dock position, LEFT, TOP or CLOSE. create sets both fields
 * and nothing else.
 */
package com.garsalix.event;

import com.garsalix.eventbus.base.BaseEvent;

/**
 * 弹幕图标位置事件
 */
public class DanMuIconEvent extends BaseEvent {

    public enum IconDock {
        LEFT, TOP, CLOSE
    }

    public IconDock dock;

    public static DanMuIconEvent create(String eventKey, IconDock dock) {
        DanMuIconEvent event = new DanMuIconEvent();
        event.eventKey = eventKey;
        event.dock = dock;
        return event;
    }
}
