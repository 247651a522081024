/*
 * Carries a share result string plus an event key; build sets both on a new instance.
 */
package com.garsalix.eventbus.share;

import com.garsalix.eventbus.base.BaseEvent;

/**
 * 分享失败或分享成功或取消分享事件
 */

public class ShareEvent extends BaseEvent {

    public String result;

    public static ShareEvent build(String eventKey, String result) {
        ShareEvent shareEvent = new ShareEvent();
        shareEvent.eventKey = eventKey;
        shareEvent.result = result;
        return shareEvent;
    }

}
