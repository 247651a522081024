/*
 * Wraps a GifInfo as the content of a message of type gif, built only through its builder.
 */
package com.lorrorex.im.msg;

import com.lorrorex.im.model.ChatType;
import com.lorrorex.im.model.GifInfo;
import com.lorrorex.im.model.LXUserInfo;

public class GifMsg extends Msg<GifInfo> {
    private GifMsg(String msgId, LXUserInfo sender, GifInfo gifInfo, ChatType chatType) {
        super(msgId, sender, gifInfo, chatType, MsgType.TYPE_GIF);
    }

    public static class GifMsgBuilder {
        private String msgId;
        private LXUserInfo sender;
        private GifInfo gifInfo;
        private ChatType chatType;

        public GifMsgBuilder msgId(String msgId) {
            this.msgId = msgId;
            return this;
        }

        public GifMsgBuilder sender(LXUserInfo sender) {
            this.sender = sender;
            return this;
        }

        public GifMsgBuilder gifInfo(GifInfo gifInfo) {
            this.gifInfo = gifInfo;
            return this;
        }

        public GifMsgBuilder chatType(ChatType chatType) {
            this.chatType = chatType;
            return this;
        }

        /**
         * Passes gifInfo through as the content; if it is missing, getContent returns null, and
         * calling build twice shares the same GifInfo object.
         */
        public GifMsg build() {
            return new GifMsg(msgId, sender, gifInfo, chatType);
        }
    }
}
