/*
 * Serializable holder for a student's small-class status: an RTC status string, a user id and a
 * voice status string, each bound to a key of the same name.
 */
package com.garsalix.bean.threescreen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 小班课信息实体
 */
public class SmallClassInfo implements Serializable {

    private static final long serialVersionUID = -5339130524021000914L;

    /**
     * These SerializedName values equal the field names, so they change nothing now. They keep the
     * keys fixed if the Java fields are later renamed.
     */
    @SerializedName("rtcStatus")
    private String rtcStatus;
    @SerializedName("userId")
    private long userId;
    @SerializedName("voiceStatus")
    private String voiceStatus;

    public String getRtcStatus() {
        return rtcStatus;
    }

    /**
     * 当前学生和老师当前的连麦用户编号
     */
    public long getUserId() {
        return userId;
    }

    /**
     * 举手发言的状态
     */
    public String getVoiceStatus() {
        return voiceStatus;
    }

    public void setRtcStatus(String rtcStatus) {
        this.rtcStatus = rtcStatus;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVoiceStatus(String voiceStatus) {
        this.voiceStatus = voiceStatus;
    }
}
