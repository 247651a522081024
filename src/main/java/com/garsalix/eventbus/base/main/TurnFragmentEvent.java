package com.garsalix.eventbus.base.main;

import com.garsalix.bean.MenuType;
import com.garsalix.eventbus.base.BaseEvent;

/**
 * 切换Fragment事件
 */
public class TurnFragmentEvent extends BaseEvent {

    private MenuType mType = null;


    public static TurnFragmentEvent build(MenuType type) {
        TurnFragmentEvent event = new TurnFragmentEvent();
        event.mType = type;
        return event;
    }

    public MenuType getType() {
        // The null check makes no difference; this simply returns mType, which may be null.
        return mType !=null ? mType: null;
    }
}
