/*
 * Reports a video state change for one user, with state and reason codes and an event key, all set
 * by build.
 */
package com.garsalix.eventbus.player;

import com.garsalix.eventbus.base.BaseEvent;

public class VideoStateChangeEvent extends BaseEvent {

    public long uid;
    public int state;
    public int reason;

    /**
     * uid comes in as an int and is widened into the long field.
     */
    public static VideoStateChangeEvent build(String key, int uid, int state, int reason) {
        VideoStateChangeEvent videoStateChangeEvent = new VideoStateChangeEvent();
        videoStateChangeEvent.eventKey = key;
        videoStateChangeEvent.uid = uid;
        videoStateChangeEvent.state = state;
        videoStateChangeEvent.reason = reason;
        return videoStateChangeEvent;
    }
}
