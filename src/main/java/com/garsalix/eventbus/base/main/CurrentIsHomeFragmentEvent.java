/*
 * Event with one flag saying whether the home page is current; it does not extend BaseEvent, so it
 * has no key or state.
 */
package com.garsalix.eventbus.base.main;

/**
 * 当前在HomeFragment页面发送此事件
 */

public class CurrentIsHomeFragmentEvent {

    private boolean isHome;

    public CurrentIsHomeFragmentEvent() {
    }

    public static CurrentIsHomeFragmentEvent build(boolean isHome) {
        CurrentIsHomeFragmentEvent event =  new CurrentIsHomeFragmentEvent();
        event.isHome = isHome;
        return event;
    }

    public boolean isHome() {
        return isHome;
    }
}
