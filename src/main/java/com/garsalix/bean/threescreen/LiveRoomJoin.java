/*
 * Payload returned when joining a live room. It holds identity (role, name, portrait, userId),
 * room details (names, ids, cover, estimated times, theme, mode), ban flags, small-class settings,
 * a scan flag and the full LiveRoomConf tree. Gson fills every field from the JSON key given in
 * its SerializedName. A Java field can therefore be renamed without affecting binding, but
 * changing an annotation value breaks it. Primitive fields fall back to 0 or false when their key
 * is missing, while object and String fields become null.
 */
package com.garsalix.bean.threescreen;

import com.google.gson.annotations.SerializedName;
import com.garsalix.bean.player.LiveMode;

public class LiveRoomJoin {

    @SerializedName("role")
    private int role;

    /**
     * Holds the pull stream, chat room, live and notice configuration; null if the response omits
     * conf.
     */
    @SerializedName("conf")
    private LiveRoomConf conf;

    @SerializedName("name")
    private String name;

    @SerializedName("liveRoomName")
    private String liveRoomName;

    /**
     * liveRoomIsBan and userBan share their names with the two mutable ban flags in BaseJumpParam.
     */
    @SerializedName("liveRoomIsBan")
    private boolean liveRoomIsBan;

    @SerializedName("userBan")
    private boolean userBan;

    @SerializedName("leId")
    private String leId;//清单直播 ID

    @SerializedName("coverImageUrl")
    private String coverImageUrl;

    /**
     * Kept as raw strings that nothing here parses, so whatever format the server sends passes
     * through unchanged.
     */
    @SerializedName("estimatedStartTime")
    private String estimatedStartTime;

    @SerializedName("estimatedEndTime")
    private String estimatedEndTime;

    @SerializedName("portrait")
    private String portrait;

    /**
     * Stored as int, unlike the String userId in LiveRoomChatRoomConf. A JSON number outside int
     * range makes Gson fail the whole parse.
     */
    @SerializedName("userId")
    private int userId;//用户课程体系 ID

    @SerializedName("lessonId")
    private int lessonId;

    @SerializedName("liveRoomId")
    private String liveRoomId;

    /**
     * A separate identifier from liveRoomId; BaseJumpParam also holds a String field with this
     * name.
     */
    @SerializedName("userJoinLiveRoomId")
    private String userJoinLiveRoomId;

    @SerializedName("defaultTheme")
    private int defaultTheme;

    /**
     * The LiveMode annotation is carried on the field, the getter and the setter parameter, yet at
     * runtime the setter stores whatever int it receives.
     */
    @LiveMode
    @SerializedName("liveMode")
    private int liveMode;

    /**
     * Null unless the response includes smallClassInfo.
     */
    @SerializedName("smallClassInfo")
    private SmallClassInfo smallClassInfo;

    /**
     * 小班用户加直播间视频是否开启
     */
    @SerializedName("smallClassOpenVideo")
    private boolean smallClassOpenVideo;

    /**
     * An int rather than a boolean; reads 0 when the key is absent.
     */
    @SerializedName("scanFlag")
    private int scanFlag;//是否已扫码

    public LiveRoomConf getConf() {
        return conf;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public int getDefaultTheme() {
        return defaultTheme;
    }

    public String getEstimatedEndTime() {
        return estimatedEndTime;
    }

    public String getEstimatedStartTime() {
        return estimatedStartTime;
    }

    public String getLeId() {
        return leId;
    }

    public int getLessonId() {
        return lessonId;
    }

    @LiveMode
    public int getLiveMode() {
        return liveMode;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public String getLiveRoomName() {
        return liveRoomName;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getRole() {
        return role;
    }

    public int getScanFlag() {
        return scanFlag;
    }

    public SmallClassInfo getSmallClassInfo() {
        return smallClassInfo;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserJoinLiveRoomId() {
        return userJoinLiveRoomId;
    }

    public boolean isLiveRoomIsBan() {
        return liveRoomIsBan;
    }

    public boolean isSmallClassOpenVideo() {
        return smallClassOpenVideo;
    }

    public boolean isUserBan() {
        return userBan;
    }

    public void setConf(LiveRoomConf conf) {
        this.conf = conf;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setDefaultTheme(int defaultTheme) {
        this.defaultTheme = defaultTheme;
    }

    public void setEstimatedEndTime(String estimatedEndTime) {
        this.estimatedEndTime = estimatedEndTime;
    }

    public void setEstimatedStartTime(String estimatedStartTime) {
        this.estimatedStartTime = estimatedStartTime;
    }

    public void setLeId(String leId) {
        this.leId = leId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setLiveMode(@LiveMode int liveMode) {
        this.liveMode = liveMode;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setLiveRoomIsBan(boolean liveRoomIsBan) {
        this.liveRoomIsBan = liveRoomIsBan;
    }

    public void setLiveRoomName(String liveRoomName) {
        this.liveRoomName = liveRoomName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setScanFlag(int scanFlag) {
        this.scanFlag = scanFlag;
    }

    public void setSmallClassInfo(SmallClassInfo smallClassInfo) {
        this.smallClassInfo = smallClassInfo;
    }

    public void setSmallClassOpenVideo(boolean smallClassOpenVideo) {
        this.smallClassOpenVideo = smallClassOpenVideo;
    }

    public void setUserBan(boolean userBan) {
        this.userBan = userBan;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserJoinLiveRoomId(String userJoinLiveRoomId) {
        this.userJoinLiveRoomId = userJoinLiveRoomId;
    }
}
