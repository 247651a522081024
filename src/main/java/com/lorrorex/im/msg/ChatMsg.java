/*
 * Adds no fields or methods; it only passes its four arguments to TextMsg with the type fixed.
 */
package com.lorrorex.im.msg;

import com.lorrorex.im.model.ChatType;
import com.lorrorex.im.model.LXUserInfo;

/**
 * A text message typed in a chat; sent as TYPE_TEXT like any TextMsg.
 */
public class ChatMsg extends TextMsg {

    public ChatMsg(String msgId, LXUserInfo sender, String content, ChatType chatType) {
        super(msgId, sender, content, chatType, MsgType.TYPE_TEXT);
    }
}
