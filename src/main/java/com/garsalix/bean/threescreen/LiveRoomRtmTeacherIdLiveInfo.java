/*
 * Describes one teacher notice target: a String userId and a type from the Type constants, bound
 * by Gson from the keys type and userId.
 */
package com.garsalix.bean.threescreen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LiveRoomRtmTeacherIdLiveInfo implements Serializable {

    /**
     * 1 rtm_client_web
     2 rtm_client
     3 rtm_answer
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface Type {
        int RTM_CLIENT_WEB = 1;

        int RTM_CLIENT = 2;

        int RTM_ANSWER = 3;
    }

    private static final long serialVersionUID = -1539774937522619875L;

    /**
     * The constants only document the allowed values and nothing validates them, so setType stores
     * any int, and an absent key reads as 0, which matches none of them.
     */
    @Type
    @SerializedName("type")
    private int type;

    @SerializedName("userId")
    private String userId;

    @Type
    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setType(@Type int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
