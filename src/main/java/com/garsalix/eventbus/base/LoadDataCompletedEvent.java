/*
 * Event reporting that a data load finished, with the inherited key, the load kind and an optional
 * payload. The build methods write the fields directly; there is no setter for data, so a payload
 * can only be attached through the three-argument build.
 */
package com.garsalix.eventbus.base;

/**
 * 加载数据事件
 */
public class LoadDataCompletedEvent extends BaseEvent {

    private LoadDataType type;// 更新数据触发的类型,可能是缓存,下拉刷新或上拉加载

    private Object data;//携带的数据


    public LoadDataCompletedEvent() {
    }

    public Object getData() {
        return data;
    }

    public LoadDataType getType() {
        return type;
    }

    public void setType(LoadDataType type) {
        this.type = type;
    }

    /**
     * Leaves data null.
     */
    public static LoadDataCompletedEvent build(String eventKey, LoadDataType type) {
        LoadDataCompletedEvent event = new LoadDataCompletedEvent();
        event.eventKey = eventKey;
        event.type = type;
        return event;
    }

    public static LoadDataCompletedEvent build(String eventKey, LoadDataType type, Object data) {
        LoadDataCompletedEvent event = new LoadDataCompletedEvent();
        event.eventKey = eventKey;
        event.type = type;
        event.data = data;
        return event;
    }
}
