/*
 * Reports an audio state change for one user, with state and reason codes and an event key, all
 * set by build.
 */
package com.garsalix.eventbus.player;

import com.garsalix.eventbus.base.BaseEvent;

public class AudioStateChangeEvent extends BaseEvent {

    public long uid;
    public int state;
    public int reason;

    /**
     * uid comes in as an int and is widened into the long field.
     */
    public static AudioStateChangeEvent build(String key, int uid, int state, int reason) {
        AudioStateChangeEvent audioStateChangeEvent = new AudioStateChangeEvent();
        audioStateChangeEvent.eventKey = key;
        audioStateChangeEvent.uid = uid;
        audioStateChangeEvent.state = state;
        audioStateChangeEvent.reason = reason;
        return audioStateChangeEvent;
    }
}
