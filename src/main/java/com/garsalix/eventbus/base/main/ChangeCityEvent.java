/*
 * Event carrying a chosen city's name and id. Only build sets them, and it leaves the inherited
 * key null and state false.
 */
package com.garsalix.eventbus.base.main;

import com.garsalix.eventbus.base.BaseEvent;

/**
 * 改变城市事件
 */
public class ChangeCityEvent extends BaseEvent {
    private String cityName;
    private long cityId;

    public ChangeCityEvent() {
    }

    public static ChangeCityEvent build(String cityName, long   id) {
        ChangeCityEvent event = new ChangeCityEvent();
        event.cityName = cityName;
        event.cityId = id;
        return event;
    }

    public long getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
