/*
 * One pull stream configuration from the join response: FLV, HLS and RTMP addresses, each in a
 * plain and a Stu-suffixed variant, plus liveId, name, reliable and sessionType. Gson binds each
 * field from its SerializedName key. The class is Serializable, so a list of these can be passed
 * along with other serialized data.
 */
package com.garsalix.bean.threescreen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveRoomPullConf implements Serializable {

    private static final long serialVersionUID = -2058026945887912874L;

    /**
     * Each URL may be null if the server omits it. The Stu-suffixed fields come from separate keys
     * and are not derived from these.
     */
    @SerializedName("flvUrl")
    private String flvUrl;

    @SerializedName("flvUrlStu")
    private String flvUrlStu;

    @SerializedName("hlsUrl")
    private String hlsUrl;

    @SerializedName("hlsUrlStu")
    private String hlsUrlStu;

    @SerializedName("liveId")
    private String liveId;

    @SerializedName("name")
    private String name;

    /**
     * reliable and sessionType are primitive ints and read 0 when their keys are missing.
     */
    @SerializedName("reliable")
    private int reliable;

    @SerializedName("rtmpUrl")
    private String rtmpUrl;

    @SerializedName("rtmpUrlStu")
    private String rtmpUrlStu;

    @SerializedName("sessionType")
    private int sessionType;

    /**
     * Has no SerializedName, so Gson binds it under its own field name isSelected. It is not
     * transient, so Java serialization includes it and keeps it across a round trip.
     */
    private boolean isSelected;

    public String getFlvUrl() {
        return flvUrl;
    }

    public String getFlvUrlStu() {
        return flvUrlStu;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public String getHlsUrlStu() {
        return hlsUrlStu;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getName() {
        return name;
    }

    public int getReliable() {
        return reliable;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public String getRtmpUrlStu() {
        return rtmpUrlStu;
    }

    public int getSessionType() {
        return sessionType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setFlvUrl(String flvUrl) {
        this.flvUrl = flvUrl;
    }

    public void setFlvUrlStu(String flvUrlStu) {
        this.flvUrlStu = flvUrlStu;
    }

    public void setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
    }

    public void setHlsUrlStu(String hlsUrlStu) {
        this.hlsUrlStu = hlsUrlStu;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReliable(int reliable) {
        this.reliable = reliable;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public void setRtmpUrlStu(String rtmpUrlStu) {
        this.rtmpUrlStu = rtmpUrlStu;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }
}
