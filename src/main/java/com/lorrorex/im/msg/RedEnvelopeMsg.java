/*
 * Wraps an LXRedEnvelope as the content of a message typed with MsgType.TYPE_RED_ENVELOPE, built
 * only through the builder.
 */
package com.lorrorex.im.msg;

import com.lorrorex.im.model.ChatType;
import com.lorrorex.im.model.LXRedEnvelope;
import com.lorrorex.im.model.LXUserInfo;

public class RedEnvelopeMsg extends Msg<LXRedEnvelope> {

    private RedEnvelopeMsg(String msgId, LXUserInfo sender, LXRedEnvelope redEnvelope, ChatType chatType) {
        super(msgId, sender, redEnvelope, chatType, MsgType.TYPE_RED_ENVELOPE);
    }

    public static class RedEnvelopeMsgBuilder {
        private String msgId;
        private LXUserInfo sender;
        private LXRedEnvelope redEnvelope;
        private ChatType chatType;

        public RedEnvelopeMsgBuilder msgId(String msgId) {
            this.msgId = msgId;
            return this;
        }

        public RedEnvelopeMsgBuilder sender(LXUserInfo sender) {
            this.sender = sender;
            return this;
        }

        /**
         * Stored by reference; changing its type or id afterwards changes the built message's
         * content.
         */
        public RedEnvelopeMsgBuilder redEnvelope(LXRedEnvelope redEnvelope) {
            this.redEnvelope = redEnvelope;
            return this;
        }

        public RedEnvelopeMsgBuilder chatType(ChatType chatType) {
            this.chatType = chatType;
            return this;
        }

        /**
         * Any builder field left unset becomes null; each call makes a new message.
         */
        public RedEnvelopeMsg build() {
            return new RedEnvelopeMsg(msgId, sender, redEnvelope, chatType);
        }
    }
}
