/*
 * Creates a praise-type message whose content is a list of chat members, obtainable only through
 * the builder.
 */
package com.lorrorex.im.msg;

import com.lorrorex.im.model.ChatMember;
import com.lorrorex.im.model.ChatType;
import com.lorrorex.im.model.LXUserInfo;

import java.util.List;

public class PraiseMsg extends Msg<List<ChatMember>> {
    private PraiseMsg(String msgId, LXUserInfo sender, List<ChatMember> members, ChatType chatType) {
        super(msgId, sender, members, chatType, MsgType.TYPE_PRAISE);
    }

    public static class PraiseMsgBuilder {
        private String msgId;
        private LXUserInfo sender;
        private List<ChatMember> members;
        private ChatType chatType;

        public PraiseMsgBuilder msgId(String msgId) {
            this.msgId = msgId;
            return this;
        }

        public PraiseMsgBuilder sender(LXUserInfo sender) {
            this.sender = sender;
            return this;
        }

        /**
         * Kept by reference, not copied; an empty list passes through as empty, and null stays
         * null.
         */
        public PraiseMsgBuilder members(List<ChatMember> members) {
            this.members = members;
            return this;
        }

        public PraiseMsgBuilder chatType(ChatType chatType) {
            this.chatType = chatType;
            return this;
        }

        public PraiseMsg build() {
            return new PraiseMsg(msgId, sender, members, chatType);
        }
    }
}
