/*
 * Describes one anchor's live source: a userId and a type from the Type constants, both bound by
 * Gson from the keys type and userId.
 */
package com.garsalix.bean.threescreen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LiveRoomAnchorLiveInfo implements Serializable {

    /**
     * 1 语音
     2 摄像头
     3 白板
     4 视频
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface Type {
        int TALK = 1;//	语音

        int CAMERA = 2;//	摄像头

        int WHITE_BOARD = 3;//	白板

        int VIDEO = 4;//	视频
    }

    private static final long serialVersionUID = -1539774937522619875L;

    /**
     * The annotation only documents the allowed values and nothing checks them, so setType stores
     * any int and getType returns 0 if the key is absent.
     */
    @Type
    @SerializedName("type")
    private int type;

    @SerializedName("userId")
    private long userId;

    @Type
    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public void setType(@Type int type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
