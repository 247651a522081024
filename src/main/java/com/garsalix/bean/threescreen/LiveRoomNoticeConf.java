/*
 * @SerializedName fixes the JSON key of token, so Gson still maps it if the field is renamed.
 */
package com.garsalix.bean.threescreen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The app's notice (RTM) config of a live room.
 */
public class LiveRoomNoticeConf implements Serializable {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
