/*
 * Creates a MsgBox message with text content; the builder is the only way to obtain one.
 */
package com.lorrorex.im.msg;

import com.lorrorex.im.model.ChatType;
import com.lorrorex.im.model.LXUserInfo;

public class MsgBoxMsg extends Msg<String> {
    private MsgBoxMsg(String msgId, LXUserInfo sender, String content, ChatType chatType) {
        super(msgId, sender, content, chatType, MsgType.TYPE_MSG_BOX);
    }

    public static class MsgBoxMsgBuilder {
        private String msgId;
        private LXUserInfo sender;
        private String content;
        private ChatType chatType;

        public MsgBoxMsgBuilder sender(LXUserInfo sender) {
            this.sender = sender;
            return this;
        }

        public MsgBoxMsgBuilder msgId(String msgId) {
            this.msgId = msgId;
            return this;
        }

        public MsgBoxMsgBuilder content(String content) {
            this.content = content;
            return this;
        }

        public MsgBoxMsgBuilder chatType(ChatType chatType) {
            this.chatType = chatType;
            return this;
        }

        /**
         * Unset fields pass on as null; the type is always MsgBox.
         */
        public MsgBoxMsg build() {
            return new MsgBoxMsg(msgId, sender, content, chatType);
        }
    }
}
