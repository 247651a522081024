/*
 * Student-side live configuration: a channel, token, type and numeric userId, plus two nested
 * lists describing anchor sources and teacher notice targets. Gson binds each field from its
 * same-named JSON key, and the class is Serializable so it can be passed along in serialized form.
 */
package com.garsalix.bean.threescreen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveRoomConfStudent implements Serializable {

    private static final long serialVersionUID = -5750155569136266286L;

    /**
     * A list of lists in which each inner list groups LiveRoomAnchorLiveInfo entries, so the JSON
     * value must be an array of arrays. Either level may be empty.
     */
    @SerializedName("anchorLiveInfos")
    private List<List<LiveRoomAnchorLiveInfo>> anchorLiveInfos;

    @SerializedName("channel")
    private String channel;

    @SerializedName("teacherNoticeInfos")
    private List<List<LiveRoomRtmTeacherIdLiveInfo>> teacherNoticeInfos;

    @SerializedName("token")
    private String token;

    @SerializedName("type")
    private int type;

    /**
     * An int here, while LiveRoomChatRoomConf keeps userId as a String. JSON numbers beyond int
     * range make the parse fail.
     */
    @SerializedName("userId")
    private int userId;

    public List<List<LiveRoomAnchorLiveInfo>> getAnchorLiveInfos() {
        return anchorLiveInfos;
    }

    public String getChannel() {
        return channel;
    }

    public List<List<LiveRoomRtmTeacherIdLiveInfo>> getTeacherNoticeInfos() {
        return teacherNoticeInfos;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setAnchorLiveInfos(List<List<LiveRoomAnchorLiveInfo>> anchorLiveInfos) {
        this.anchorLiveInfos = anchorLiveInfos;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setTeacherNoticeInfos(List<List<LiveRoomRtmTeacherIdLiveInfo>> teacherNoticeInfos) {
        this.teacherNoticeInfos = teacherNoticeInfos;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
