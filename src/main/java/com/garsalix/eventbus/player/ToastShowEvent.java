/*
 * Carries a message and an int image value with an event key, all set by build on a new instance.
 */
package com.garsalix.eventbus.player;

import com.garsalix.eventbus.base.BaseEvent;

public class ToastShowEvent extends BaseEvent {

    public String message;
    /**
     * Plain int that build stores unchanged, with no range check.
     */
    public int image;

    public static ToastShowEvent build(String key, String message, int image) {
        ToastShowEvent toastShowEvent = new ToastShowEvent();
        toastShowEvent.eventKey = key;
        toastShowEvent.message = message;
        toastShowEvent.image = image;
        return toastShowEvent;
    }
}
