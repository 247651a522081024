/*
 * Creates a FORBIDDEN_ALL message with text content through its builder, which is the only way in
 * because the constructor is private.
 */
package com.lorrorex.im.msg;

import com.lorrorex.im.model.ChatType;
import com.lorrorex.im.model.LXUserInfo;

public class ForbiddenAllMsg extends Msg<String> {
    private ForbiddenAllMsg(String msgId, LXUserInfo sender, String content, ChatType chatType) {
        super(msgId, sender, content, chatType, MsgType.TYPE_FORBIDDEN_ALL);
    }

    public static class ForbiddenAllMsgBuilder {
        private LXUserInfo sender;
        private String msgId;
        private ChatType chatType;
        private String content;

        public ForbiddenAllMsgBuilder sender(LXUserInfo sender) {
            this.sender = sender;
            return this;
        }

        public ForbiddenAllMsgBuilder msgId(String msgId) {
            this.msgId = msgId;
            return this;
        }

        public ForbiddenAllMsgBuilder content(String content) {
            this.content = content;
            return this;
        }

        public ForbiddenAllMsgBuilder chatType(ChatType chatType) {
            this.chatType = chatType;
            return this;
        }

        /**
         * Values go through unchecked; a missing msgId, sender, content or chat type becomes null
         * in the message, and the type is always FORBIDDEN_ALL.
         */
        public ForbiddenAllMsg build() {
            return new ForbiddenAllMsg(msgId, sender, content, chatType);
        }
    }
}
