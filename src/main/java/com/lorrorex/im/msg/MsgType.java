/*
 * String constants naming each message type; Msg subclasses pass one to the base constructor, and
 * getType returns it. The values are case-sensitive and mixed in style, e.g. "text" against
 * "JoinChatRoom", so they must be matched exactly.
 */
package com.lorrorex.im.msg;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With CLASS retention the annotation stays in class files but is not visible through reflection
 * at runtime.
 */
@Retention(RetentionPolicy.CLASS)
public @interface MsgType {
    /**
     * Type given to AppH5UserJoinMsg.
     */
    String TYPE_APP_H5_USER_JOIN = "APP_H5_USER_JOIN";
    /**
     * 管理员对用户禁言消息
     */
    String TYPE_FORBIDDEN_ONE = "FORBIDDEN_USER";
    /**
     * 管理员全员禁言消息
     */
    String TYPE_FORBIDDEN_ALL = "FORBIDDEN_ALL";
    /**
     * 管理员对用户解除禁言消息
     */
    String TYPE_RELIEVE_ONE = "RELIEVE_USER";

    /**
     * 管理员对于全员解除禁言消息
     */
    String TYPE_RELIEVE_ALL = "RELIEVE_ALL";

    /**
     * 文本
     */
    String TYPE_TEXT = "text";

    /**
     * 红包
     */
    String TYPE_RED_ENVELOPE = "RedEvelopes";

    /**
     * 图片
     */
    String TYPE_IMAGE = "image";

    /**
     * 加入聊天室
     */
    String TYPE_JOIN_CHAT_ROOM = "JoinChatRoom";

    /**
     * 动态表情
     */
    String TYPE_GIF = "gif";

    /**
     * 点赞
     */
    String TYPE_PRAISE = "praise";

    /**
     * 礼物
     */
    @Deprecated
    String TYPE_GIFT = "gift";

    /**
     * 系统通知
     */
    String TYPE_SYSTEM_TIPS = "SystemTips";

    /**
     * 留言板
     */
    String TYPE_MSG_BOX = "MsgBox";

    /**
     * 离开聊天室
     */
    String TYPE_QUIT_CHAT_ROOM = "LeaveChatRoom";
}
