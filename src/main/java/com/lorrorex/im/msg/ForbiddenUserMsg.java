/*
 * Creates a FORBIDDEN_USER message whose content is a list of chat members, assembled by the
 * nested builder because the constructor is private.
 */
package com.lorrorex.im.msg;

import com.lorrorex.im.model.ChatMember;
import com.lorrorex.im.model.ChatType;
import com.lorrorex.im.model.LXUserInfo;

import java.util.List;

public class ForbiddenUserMsg extends Msg<List<ChatMember>> {

    private ForbiddenUserMsg(String msgId, LXUserInfo sender, List<ChatMember> content, ChatType chatType) {
        super(msgId, sender, content, chatType, MsgType.TYPE_FORBIDDEN_ONE);
    }

    public static class ForbiddenUserMsgBuilder {
        private String msgId;
        private LXUserInfo sender;
        private List<ChatMember> members;
        private ChatType chatType;

        public ForbiddenUserMsgBuilder msgId(String msgId) {
            this.msgId = msgId;
            return this;
        }

        public ForbiddenUserMsgBuilder sender(LXUserInfo sender) {
            this.sender = sender;
            return this;
        }

        /**
         * The list reference is kept as given, so later changes to the caller's list show up in
         * the built message's content.
         */
        public ForbiddenUserMsgBuilder members(List<ChatMember> members) {
            this.members = members;
            return this;
        }

        public ForbiddenUserMsgBuilder chatType(ChatType chatType) {
            this.chatType = chatType;
            return this;
        }

        public ForbiddenUserMsg build() {
            // members becomes the message content; it is null if members was never called, and an
            // empty list stays empty.
            return new ForbiddenUserMsg(msgId, sender, members, chatType);
        }
    }
}
