/*
 * Deprecated message of type gift carrying a GiftInfo, created only through the nested builder.
 */
package com.lorrorex.im.msg;

import com.lorrorex.im.model.ChatType;
import com.lorrorex.im.model.GiftInfo;
import com.lorrorex.im.model.LXUserInfo;

@Deprecated
public class GiftMsg extends Msg<GiftInfo> {
    private GiftMsg(String msgId, LXUserInfo sender, GiftInfo giftInfo, ChatType chatType) {
        super(msgId, sender, giftInfo, chatType, MsgType.TYPE_GIFT);
    }

    public static class GiftMsgBuilder {
        private String msgId;
        private LXUserInfo sender;
        private GiftInfo giftInfo;
        private ChatType chatType;

        public GiftMsgBuilder msgId(String msgId) {
            this.msgId = msgId;
            return this;
        }

        public GiftMsgBuilder sender(LXUserInfo sender) {
            this.sender = sender;
            return this;
        }

        /**
         * The GiftInfo is stored by reference, so setters called on it afterwards change what the
         * built message holds.
         */
        public GiftMsgBuilder giftInfo(GiftInfo giftInfo) {
            this.giftInfo = giftInfo;
            return this;
        }

        public GiftMsgBuilder chatType(ChatType chatType) {
            this.chatType = chatType;
            return this;
        }

        /**
         * Unset values reach the message as null; the type is always gift.
         */
        public GiftMsg build() {
            return new GiftMsg(msgId, sender, giftInfo, chatType);
        }
    }
}
