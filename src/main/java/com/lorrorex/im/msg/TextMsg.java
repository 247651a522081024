/*
 * Creates text messages: the builder always stamps the type "text", while the public constructor
 * lets other code choose any type string.
 */
package com.lorrorex.im.msg;

import com.google.gson.annotations.SerializedName;
import com.lorrorex.im.model.ChatType;
import com.lorrorex.im.model.LXUserInfo;

public class TextMsg extends Msg<String> {
    @SerializedName("textColor")
    private String textColor;

    /**
     * Unlike the other message classes, this constructor is public and takes the type, so a
     * TextMsg can carry a type other than text.
     */
    public TextMsg(String msgId, LXUserInfo sender, String content, ChatType chatType, String type) {
        super(msgId, sender, content, chatType, type);
    }

    public static class TextMsgBuilder {
        private String msgId;
        private LXUserInfo sender;
        private String content;
        private ChatType chatType;

        public TextMsgBuilder msgId(String msgId) {
            this.msgId = msgId;
            return this;
        }

        public TextMsgBuilder sender(LXUserInfo sender) {
            this.sender = sender;
            return this;
        }

        public TextMsgBuilder content(String content) {
            this.content = content;
            return this;
        }

        public TextMsgBuilder chatType(ChatType chatType) {
            this.chatType = chatType;
            return this;
        }

        /**
         * The type is fixed to TYPE_TEXT; unset values become null.
         */
        public TextMsg build() {
            return new TextMsg(msgId, sender, content, chatType, MsgType.TYPE_TEXT);
        }
    }
}
