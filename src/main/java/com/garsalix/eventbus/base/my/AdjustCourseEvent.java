/*
 * Data-less event; build returns a new instance with default key and state.
 */
package com.garsalix.eventbus.base.my;

import com.garsalix.eventbus.base.BaseEvent;

/**
 * 调换课程事件
 */

public class AdjustCourseEvent extends BaseEvent {

    public static AdjustCourseEvent build() {
        return new AdjustCourseEvent();
    }

}
