/*
 * Message carrying a list of ChatMember; the constructor is private, so instances come only from
 * UserListMsgBuilder.
 */
package com.lorrorex.im.msg;

import com.lorrorex.im.model.ChatMember;
import com.lorrorex.im.model.ChatType;
import com.lorrorex.im.model.LXUserInfo;

import java.util.List;

/**
 * The type is always TYPE_RELIEVE_ONE; content is the list of members whose mute is lifted.
 */
public class UserListMsg extends Msg<List<ChatMember>> {

    private UserListMsg(String msgId, LXUserInfo sender, List<ChatMember> content, ChatType chatType) {
        super(msgId, sender, content, chatType, MsgType.TYPE_RELIEVE_ONE);
    }

    /**
     * Fluent builder: each setter stores one value and returns the builder so calls chain.
     */
    public static class UserListMsgBuilder {
        private String msgId;
        private LXUserInfo sender;
        private List<ChatMember> members;
        private ChatType chatType;

        public UserListMsgBuilder msgId(String msgId) {
            this.msgId = msgId;
            return this;
        }

        public UserListMsgBuilder sender(LXUserInfo sender) {
            this.sender = sender;
            return this;
        }

        public UserListMsgBuilder members(List<ChatMember> members) {
            this.members = members;
            return this;
        }

        public UserListMsgBuilder chatType(ChatType chatType) {
            this.chatType = chatType;
            return this;
        }

        public UserListMsg build() {
            // build does no checks; any field not set goes in as null.
            return new UserListMsg(msgId, sender, members, chatType);
        }
    }
}
