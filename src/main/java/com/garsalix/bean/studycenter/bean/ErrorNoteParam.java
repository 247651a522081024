/*
 * Serializable carrier for a jump to one wrong-answer topic: a topic id string, a long position
 * and a flag for the live-review source, each with a plain getter and setter.
 */
package com.garsalix.bean.studycenter.bean;

import java.io.Serializable;

public class ErrorNoteParam implements Serializable {
    /**
     * Pinned so that serialized copies stay readable after recompiling, as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 4601499218824751375L;
    private String topicid;
    private long topicPosition;
    //是否是来自 直播回顾
    private boolean isFromLive;

    public long getTopicPosition() {
        return topicPosition;
    }

    public String getTopicid() {
        return topicid;
    }

    public boolean isFromLive() {
        return isFromLive;
    }

    public void setFromLive(boolean fromLive) {
        isFromLive = fromLive;
    }

    public void setTopicPosition(long topicPosition) {
        this.topicPosition = topicPosition;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }
}
