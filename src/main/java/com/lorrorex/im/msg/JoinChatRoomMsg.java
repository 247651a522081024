/*
 * Creates a JoinChatRoom message with text content; the private constructor makes the builder the
 * only way to obtain one.
 */
package com.lorrorex.im.msg;

import com.lorrorex.im.model.ChatType;
import com.lorrorex.im.model.LXUserInfo;

public class JoinChatRoomMsg extends Msg<String> {
    private JoinChatRoomMsg(String msgId, LXUserInfo sender, String content, ChatType chatType) {
        super(msgId, sender, content, chatType, MsgType.TYPE_JOIN_CHAT_ROOM);
    }

    public static class JoinChatRoomMsgBuilder {
        private String msgId;
        private LXUserInfo sender;
        private String content;
        private ChatType chatType;

        public JoinChatRoomMsgBuilder sender(LXUserInfo sender) {
            this.sender = sender;
            return this;
        }

        public JoinChatRoomMsgBuilder msgId(String msgId) {
            this.msgId = msgId;
            return this;
        }

        public JoinChatRoomMsgBuilder content(String content) {
            this.content = content;
            return this;
        }

        public JoinChatRoomMsgBuilder chatType(ChatType chatType) {
            this.chatType = chatType;
            return this;
        }

        /**
         * Nothing is checked: each unset builder field becomes null, and each call yields a
         * separate message whose type is fixed to JoinChatRoom.
         */
        public JoinChatRoomMsg build() {
            return new JoinChatRoomMsg(msgId, sender, content, chatType);
        }
    }
}
