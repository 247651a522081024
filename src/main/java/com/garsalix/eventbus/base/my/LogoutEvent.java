/*
 * Data-less event; build returns a new instance with default key and state.
 */
package com.garsalix.eventbus.base.my;

import com.garsalix.eventbus.base.BaseEvent;

/**
 * 退出登录事件
 */
public class LogoutEvent extends BaseEvent {

    public static LogoutEvent build() {
        return new LogoutEvent();
    }

}
