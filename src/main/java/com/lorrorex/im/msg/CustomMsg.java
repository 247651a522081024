/*
 * Creates a message with string content whose type string the caller chooses, unlike the
 * fixed-type subclasses, through a builder that is the only entry point.
 */
package com.lorrorex.im.msg;

import com.lorrorex.im.model.ChatType;
import com.lorrorex.im.model.LXUserInfo;

public class CustomMsg extends Msg<String> {
    private CustomMsg(String msgId, LXUserInfo sender, String content, ChatType chatType, String type) {
        super(msgId, sender, content, chatType, type);
    }

    public static class CustomMsgBuilder {
        private LXUserInfo sender;
        private String msgId;
        private ChatType chatType;
        private String type;
        private String content;

        public CustomMsgBuilder sender(LXUserInfo sender) {
            this.sender = sender;
            return this;
        }

        public CustomMsgBuilder msgId(String msgId) {
            this.msgId = msgId;
            return this;
        }

        /**
         * Any string is stored, including ones outside MsgType; if never set, the message's type
         * is null.
         */
        public CustomMsgBuilder type(String type) {
            this.type = type;
            return this;
        }

        public CustomMsgBuilder content(String content) {
            this.content = content;
            return this;
        }

        public CustomMsgBuilder chatType(ChatType chatType) {
            this.chatType = chatType;
            return this;
        }

        /**
         * No field is required; anything not set is passed on as null.
         */
        public CustomMsg build() {
            return new CustomMsg(msgId, sender, content, chatType, type);
        }
    }
}
