/*
 * Carries an ImageInfo as the content of an image-type message, built only through the nested
 * builder.
 */
package com.lorrorex.im.msg;

import com.lorrorex.im.model.ChatType;
import com.lorrorex.im.model.ImageInfo;
import com.lorrorex.im.model.LXUserInfo;

public class ImageMsg extends Msg<ImageInfo> {
    private ImageMsg(String msgId, LXUserInfo sender, ImageInfo imageInfo, ChatType chatType) {
        super(msgId, sender, imageInfo, chatType, MsgType.TYPE_IMAGE);
    }

    public static class ImageMsgBuilder {
        private String msgId;
        private LXUserInfo sender;
        private ImageInfo imageInfo;
        private ChatType chatType;

        public ImageMsgBuilder msgId(String msgId) {
            this.msgId = msgId;
            return this;
        }

        public ImageMsgBuilder sender(LXUserInfo sender) {
            this.sender = sender;
            return this;
        }

        /**
         * Stored by reference; a later setLocalPath or setFileSize on the same ImageInfo is
         * visible through the message.
         */
        public ImageMsgBuilder imageInfo(ImageInfo imageInfo) {
            this.imageInfo = imageInfo;
            return this;
        }

        public ImageMsgBuilder chatType(ChatType chatType) {
            this.chatType = chatType;
            return this;
        }

        /**
         * Fields not supplied become null; the type is always image.
         */
        public ImageMsg build() {
            return new ImageMsg(msgId, sender, imageInfo, chatType);
        }
    }
}
