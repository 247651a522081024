/*
 * Passes one story detail value and a status flag, tagged with an event key, to the story player;
 * build fills all three fields.
 */
package com.garsalix.eventbus.story;

import com.garsalix.bean.story.StoryDetailBean;
import com.garsalix.eventbus.base.BaseEvent;

/**
 * 故事专用音乐播放器数据传递事件
 */
public class MusicInfoEvent extends BaseEvent {

    /**
     * Assigned by reference from build's argument; it is not copied.
     */
    public StoryDetailBean.ValueBean value;
    public boolean status;

    public static MusicInfoEvent build(String eventKey, StoryDetailBean.ValueBean valueBean, boolean status) {
        MusicInfoEvent musicInfoEvent = new MusicInfoEvent();
        musicInfoEvent.eventKey = eventKey;
        musicInfoEvent.value = valueBean;
        musicInfoEvent.status = status;
        return musicInfoEvent;
    }
}
