/*
 * Carries an event key and a show flag, both set by build on a fresh instance.
 */
package com.garsalix.eventbus.player;

import com.garsalix.eventbus.base.BaseEvent;

public class ShowPlayBarEvent extends BaseEvent {

    /**
     * true or false as passed to build.
     */
    public boolean show;

    public static ShowPlayBarEvent build(String eventKey, boolean show) {
        ShowPlayBarEvent showPlayBarEvent = new ShowPlayBarEvent();
        showPlayBarEvent.eventKey = eventKey;
        showPlayBarEvent.show = show;
        return showPlayBarEvent;
    }
}
