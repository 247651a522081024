package com.lorrorex.im.msg;

import com.google.gson.annotations.SerializedName;
import com.lorrorex.im.model.ChatType;
import com.lorrorex.im.model.LXUserInfo;

/**
 * Unlike the other messages, the type is passed in rather than fixed.
 */
public class TextMsg extends Msg<String> {
    /**
     * There are no accessors, so this is filled only by Gson.
     */
    @SerializedName("textColor")
    private String textColor;

    public TextMsg(String msgId, LXUserInfo sender, String content, ChatType chatType, String type) {
        super(msgId, sender, content, chatType, type);
    }
}
