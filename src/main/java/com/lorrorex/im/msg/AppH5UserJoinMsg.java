/*
 * Builds a message of type APP_H5_USER_JOIN with string content and a join time. The private
 * constructor makes the nested builder the only way to create one. build passes the collected
 * values through unchanged, so any not set arrive as null or 0.
 */
package com.lorrorex.im.msg;

import com.lorrorex.im.model.ChatType;
import com.lorrorex.im.model.LXUserInfo;

public class AppH5UserJoinMsg extends Msg<String> {
    private long joinTime;

    /**
     * The timestamp argument fills joinTime, not the inherited timestamp, so getTimestamp stays 0
     * unless setTimestamp is called.
     */
    private AppH5UserJoinMsg(String msgId, LXUserInfo sender, String content, ChatType chatType, long timestamp) {
        super(msgId, sender, content, chatType, MsgType.TYPE_APP_H5_USER_JOIN);
        this.joinTime = timestamp;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public static class AppH5UserJoinMsgBuilder {
        private String msgId;
        private LXUserInfo sender;
        private String content;
        private ChatType chatType;
        private long joinTime;//加入房间的时间戳

        public AppH5UserJoinMsgBuilder sender(LXUserInfo sender) {
            this.sender = sender;
            return this;
        }

        public AppH5UserJoinMsgBuilder msgId(String msgId) {
            this.msgId = msgId;
            return this;
        }

        public AppH5UserJoinMsgBuilder content(String content) {
            this.content = content;
            return this;
        }

        public AppH5UserJoinMsgBuilder chatType(ChatType chatType) {
            this.chatType = chatType;
            return this;
        }

        public AppH5UserJoinMsgBuilder joinTime(long joinTime) {
            this.joinTime = joinTime;
            return this;
        }

        /**
         * Each call creates a new message; repeated calls share the same sender object.
         */
        public AppH5UserJoinMsg build() {
            return new AppH5UserJoinMsg(msgId, sender, content, chatType, joinTime);
        }
    }
}
