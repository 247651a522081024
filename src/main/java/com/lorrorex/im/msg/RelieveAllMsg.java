/*
 * Creates a RELIEVE_ALL message with text content through a builder, the only way in because the
 * constructor is private.
 */
package com.lorrorex.im.msg;

import com.lorrorex.im.model.ChatType;
import com.lorrorex.im.model.LXUserInfo;

public class RelieveAllMsg extends Msg<String> {
    private RelieveAllMsg(String msgId, LXUserInfo sender, String content, ChatType chatType) {
        super(msgId, sender, content, chatType, MsgType.TYPE_RELIEVE_ALL);
    }

    public static class RelieveAllMsgBuilder {
        private LXUserInfo sender;
        private String msgId;
        private ChatType chatType;
        private String content;

        public RelieveAllMsgBuilder sender(LXUserInfo sender) {
            this.sender = sender;
            return this;
        }

        public RelieveAllMsgBuilder msgId(String msgId) {
            this.msgId = msgId;
            return this;
        }

        public RelieveAllMsgBuilder content(String content) {
            this.content = content;
            return this;
        }

        public RelieveAllMsgBuilder chatType(ChatType chatType) {
            this.chatType = chatType;
            return this;
        }

        /**
         * Values pass through unchecked, and any that were not set become null.
         */
        public RelieveAllMsg build() {
            return new RelieveAllMsg(msgId, sender, content, chatType);
        }
    }
}
