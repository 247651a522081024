/*
 * Base of the message classes: the constructor fixes id, sender, content, chat type and type
 * string, while direction, session id, expiry, timestamp and extra are filled in later through
 * setters. The type parameter sets what content holds, such as a String, an ImageInfo or a member
 * list. Subclasses reach the protected fields directly, and anything left unset reads as null or
 * 0.
 */
package com.lorrorex.im.msg;

import com.lorrorex.im.common.AppConstants;
import com.lorrorex.im.model.ChatType;
import com.lorrorex.im.model.Direction;
import com.lorrorex.im.model.LXUserInfo;

public class Msg<T> {
    //接收消息还是发送消息
    private Direction direction;
    //消息id
    protected String msgId;
    //聊天类型
    protected ChatType chatType;
    //消息发出方
    protected LXUserInfo sender;
    //消息内容
    protected T content;
    //会话id
    private String sessionId;
    //消息类型
    @MsgType
    private String type;
    //消息超时时间
    private long expireTime;
    //消息时间戳
    private long timestamp;
    //扩展字段
    private String extra = AppConstants.DEFAULT_TEXT;

    /**
     * The type string is stored as given; the MsgType annotation documents expected values but
     * does not enforce them.
     */
    public Msg(String msgId, LXUserInfo sender, T content, ChatType chatType, @MsgType String type) {
        this.msgId = msgId;
        this.sender = sender;
        this.content = content;
        this.chatType = chatType;
        this.type = type;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public ChatType getChatType() {
        return chatType;
    }

    /**
     * Null until setDirection is called, because the constructor does not set it.
     */
    public Direction getDirection() {
        return direction;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /**
     * 0 until setTimestamp is called; the constructor does not set it.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public LXUserInfo getSender() {
        return sender;
    }

    /**
     * Starts as AppConstants.DEFAULT_TEXT, which is null, so callers get null until setExtra runs.
     */
    public String getExtra() {
        return extra;
    }

    public String getMsgId() {
        return msgId;
    }

    @MsgType
    public String getType() {
        return type;
    }


    public T getContent() {
        return content;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
