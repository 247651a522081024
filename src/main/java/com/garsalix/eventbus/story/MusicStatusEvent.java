/*
 * Reports player progress as a status string, a current position and a total length, plus an event
 * key, all set by build.
 */
package com.garsalix.eventbus.story;

import com.garsalix.eventbus.base.BaseEvent;

/**
 * 故事专用播放器播放状态数据传递事件
 */

public class MusicStatusEvent extends BaseEvent {

    /**
     *  播放状态
     */
    public String result;
    /**
     *    播放时长
     */
    public long current;
    /**
     *    播放总时长
     */
    public long totle;

    /**
     * current and totle keep whatever units the caller uses; build stores both exactly as passed.
     */
    public static MusicStatusEvent build(String eventKey, String result, long current, long totle) {
        MusicStatusEvent musicStatusEvent = new MusicStatusEvent();
        musicStatusEvent.eventKey = eventKey;
        musicStatusEvent.result = result;
        musicStatusEvent.current = current;
        musicStatusEvent.totle = totle;
        return musicStatusEvent;
    }

}
