/*
 * Data-less signal event; build returns a new instance with the inherited key null and state
 * false.
 */
package com.garsalix.eventbus.base.main;

import com.garsalix.eventbus.base.BaseEvent;

/**
 * 课表页面事件，通知刷新课表页面
 */

public class RefreshClassScheduleEvent extends BaseEvent {

    public static RefreshClassScheduleEvent build() {
        return new RefreshClassScheduleEvent();
    }

}
