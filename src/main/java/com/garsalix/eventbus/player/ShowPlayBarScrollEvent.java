/*
 * Same shape as ShowPlayBarEvent but a separate class, so subscribers tell the two apart by type.
 * build sets the key and the show flag.
 */
package com.garsalix.eventbus.player;

import com.garsalix.eventbus.base.BaseEvent;

public class ShowPlayBarScrollEvent extends BaseEvent {

    public boolean show;

    public static ShowPlayBarScrollEvent build(String eventKey, boolean show) {
        ShowPlayBarScrollEvent showPlayBarScrollEvent = new ShowPlayBarScrollEvent();
        showPlayBarScrollEvent.eventKey = eventKey;
        showPlayBarScrollEvent.show = show;
        return showPlayBarScrollEvent;
    }
}
