/*
 * Creates a LeaveChatRoom message with text content; the private constructor makes the builder the
 * only way to obtain one.
 */
package com.lorrorex.im.msg;

import com.lorrorex.im.model.ChatType;
import com.lorrorex.im.model.LXUserInfo;

public class LeaveChatRoomMsg extends Msg<String> {
    private LeaveChatRoomMsg(String msgId, LXUserInfo sender, String content, ChatType chatType) {
        super(msgId, sender, content, chatType, MsgType.TYPE_QUIT_CHAT_ROOM);
    }

    public static class LeaveChatRoomMsgBuilder {
        private String msgId;
        private LXUserInfo sender;
        private String content;
        private ChatType chatType;

        public LeaveChatRoomMsgBuilder sender(LXUserInfo sender) {
            this.sender = sender;
            return this;
        }

        public LeaveChatRoomMsgBuilder msgId(String msgId) {
            this.msgId = msgId;
            return this;
        }

        public LeaveChatRoomMsgBuilder content(String content) {
            this.content = content;
            return this;
        }

        public LeaveChatRoomMsgBuilder chatType(ChatType chatType) {
            this.chatType = chatType;
            return this;
        }

        /**
         * Nothing is checked: each unset builder field becomes null, and each call yields a
         * separate message whose type is fixed to LeaveChatRoom.
         */
        public LeaveChatRoomMsg build() {
            return new LeaveChatRoomMsg(msgId, sender, content, chatType);
        }
    }
}
