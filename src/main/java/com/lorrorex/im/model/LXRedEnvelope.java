/*
 * Carries a red envelope's type, time and id as bound to JSON keys, with the nested annotation
 * naming the two known type values.
 */
package com.lorrorex.im.model;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LXRedEnvelope {
    /**
     * Stays 0 until set or parsed, which matches neither TYPE_NORMAL (1) nor TYPE_ENVELOPE_RAIN
     * (2).
     */
    @SerializedName("type")
    private int type;
    @SerializedName("time")
    private long time;
    @SerializedName("redPacketId")
    private String redPacketId;

    //红包类型
    @Retention(RetentionPolicy.CLASS)
    public @interface RedEnvelopeType {
        //普通红包
        int TYPE_NORMAL = 1;
        //红包雨
        int TYPE_ENVELOPE_RAIN = 2;
    }

    /**
     * The annotation only marks intent; any int is accepted and stored.
     */
    public void setType(@RedEnvelopeType int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    @RedEnvelopeType
    public int getType() {
        return type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }
}
