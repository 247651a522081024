/*
 * Builds an event whose eventKey holds the page name, so listeners can match the page by key.
 */
package com.garsalix.lesson.event;

import com.garsalix.eventbus.base.BaseEvent;

/**
 * 页面销毁事件, eventKey 为页面名
 */
public class PageDestroyEvent extends BaseEvent {

    public static PageDestroyEvent build(String pageName) {
        PageDestroyEvent event = new PageDestroyEvent();
        event.eventKey = pageName;
        return event;
    }
}
