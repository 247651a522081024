/*
 * Event carrying the name of a chosen grade filter. build and the setter both set the name; build
 * leaves the inherited key null.
 */
package com.garsalix.eventbus.base.main;

import com.garsalix.eventbus.base.BaseEvent;

/**
 * 改变年级筛选事件
 */
public class ChangeGradeEvent extends BaseEvent {
    private String gradeName;

    public ChangeGradeEvent() {
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public static ChangeGradeEvent build(String gradeName) {
        ChangeGradeEvent event = new ChangeGradeEvent();
        event.gradeName = gradeName;
        return event;
    }
}
