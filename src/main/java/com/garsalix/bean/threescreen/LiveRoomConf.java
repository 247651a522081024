/*
 * Root of the join-time configuration: a list of pull stream configurations, the chat room
 * settings, live data whose student part carries channel and token, and notice data wrapping an
 * app entry. Gson fills each part from the matching JSON key, and a missing key leaves that getter
 * returning null.
 */
package com.garsalix.bean.threescreen;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveRoomConf {

    @SerializedName("pullConfs")
    private List<LiveRoomPullConf> pullConfs;

    @SerializedName("chatRoomConf")
    private LiveRoomChatRoomConf chatRoomConf;

    @SerializedName("liveConfData")
    private LiveRoomConfData liveConfData;

    @SerializedName("noticeConfData")
    private LiveRoomNoticeData noticeConfData;

    public LiveRoomChatRoomConf getChatRoomConf() {
        return chatRoomConf;
    }

    public LiveRoomConfData getLiveConfData() {
        return liveConfData;
    }

    public LiveRoomNoticeData getNoticeConfData() {
        return noticeConfData;
    }

    /**
     * Null when the key is absent, so callers should check before iterating.
     */
    public List<LiveRoomPullConf> getPullConfs() {
        return pullConfs;
    }

    public void setChatRoomConf(LiveRoomChatRoomConf chatRoomConf) {
        this.chatRoomConf = chatRoomConf;
    }

    public void setLiveConfData(LiveRoomConfData liveConfData) {
        this.liveConfData = liveConfData;
    }

    public void setNoticeConfData(LiveRoomNoticeData noticeConfData) {
        this.noticeConfData = noticeConfData;
    }

    public void setPullConfs(List<LiveRoomPullConf> pullConfs) {
        this.pullConfs = pullConfs;
    }
}
