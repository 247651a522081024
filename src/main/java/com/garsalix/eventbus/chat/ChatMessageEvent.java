/*
 * Event carrying one chat message and whether it came while offline; build creates a fresh
 * instance and fills both public fields.
 */
package com.garsalix.eventbus.chat;

import com.lorrorex.im.msg.Msg;
import com.garsalix.eventbus.base.BaseEvent;

public class ChatMessageEvent extends BaseEvent {
    public Msg lxMessage;
    public boolean offline;

    public static ChatMessageEvent build(Msg lxMessage, boolean offline) {
        ChatMessageEvent chatMessageEvent = new ChatMessageEvent();
        chatMessageEvent.lxMessage = lxMessage;
        chatMessageEvent.offline = offline;
        return chatMessageEvent;
    }
}
