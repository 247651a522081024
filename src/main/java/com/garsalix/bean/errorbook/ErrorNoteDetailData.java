/*
 * Holds one error-note record read from JSON. Each field has @SerializedName with a JSON key equal
 * to its field name, and @Expose so it is kept when a Gson instance is built to skip unannotated
 * fields. Besides plain getters and setters, clone() gives a shallow copy, so the copy and the
 * original share the screenshots and types lists and the source object.
 * ErrorNoteDetailResponseData carries one instance of this class under the key rpbd.
 */
package com.garsalix.bean.errorbook;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 类说明：错题详情data
 *
 */
public class ErrorNoteDetailData implements Cloneable {


    /**
     * 列表视频播放类型-视频
     */
    public final static String PLAY_TYPE_VIDEO = "VIDEO";
    /**
     * 列表视频播放类型-直播
     */
    public final static String PLAY_TYPE_LIVE = "LIVE";
    /**
     * 列表视频播放类型-图片
     */
    public final static String PLAY_TYPE_IMAGE = "IMAGE";

    /**
     * Nothing here sets a default, so when a key is missing from the JSON its String field stays
     * null and its long or boolean field stays 0 or false.
     */
    @Expose
    @SerializedName("annotation")
    private String annotation;
    /**
     * answerCount is kept as a String, so code that needs a number must parse it and handle null
     * or non-numeric text itself.
     */
    @Expose
    @SerializedName("answerCount")
    private String answerCount;
    @Expose
    @SerializedName("authCause")
    private String authCause;
    @Expose
    @SerializedName("businessType")
    private String businessType;
    @Expose
    @SerializedName("cardId")
    private String cardId;
    @Expose
    @SerializedName("courseId")
    private String courseId;
    @Expose
    @SerializedName("courseTitle")
    private String courseTitle;
    /**
     * createTime, shotTime and updateTime are raw long values; this class applies no unit or
     * conversion to them.
     */
    @Expose
    @SerializedName("createTime")
    private long createTime;
    @Expose
    @SerializedName("dn")
    private String dn;
    @Expose
    @SerializedName("dnsAnalyse")
    private boolean dnsAnalyse;
    @Expose
    @SerializedName("goodsId")
    private String goodsId;
    @Expose
    @SerializedName("keyPoint")
    private boolean keyPoint;
    @Expose
    @SerializedName("lorrorexId")
    private String lorrorexId;
    /**
     * playType holds whatever string the JSON has; nothing in this class checks it against
     * PLAY_TYPE_VIDEO, PLAY_TYPE_LIVE or PLAY_TYPE_IMAGE.
     */
    @Expose
    @SerializedName("playType")
    private String playType;
    @Expose
    @SerializedName("playerId")
    private String playerId;
    @Expose
    @SerializedName("questionId")
    private String questionId;
    /**
     * Both lists are stored by reference, and the getters and setters neither copy nor wrap them,
     * so a caller that edits a returned list changes this bean and any clone of it.
     */
    @Expose
    @SerializedName("screenshots")
    private List<ScreenShotInNoteDetail> screenshots;
    @Expose
    @SerializedName("shotTime")
    private long shotTime;
    @Expose
    @SerializedName("source")
    private WrongTopicTagsBean.Source source;
    @Expose
    @SerializedName("subjectId")
    private String subjectId;
    @Expose
    @SerializedName("subjectName")
    private String subjectName;
    @Expose
    @SerializedName("topicId")
    private String topicId;
    @Expose
    @SerializedName("types")
    private List<WrongTopicTagsBean.Types> types;
    @Expose
    @SerializedName("updateTime")
    private long updateTime;
    /**
     * userId is a long here, while CotBean in ErrorNoteListBean declares it as int, so copying a
     * value from this class into that one needs a narrowing cast.
     */
    @Expose
    @SerializedName("userId")
    private long userId;
    @Expose
    @SerializedName("videoId")
    private String videoId;
    @Expose
    @SerializedName("videoType")
    private String videoType;

    /**
     * Object.clone copies each field value, so reassigning a field on the copy leaves the original
     * alone, but the two lists and source are the same objects in both; deep-copy them before
     * editing a clone's lists.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getAnnotation() {
        return annotation;
    }

    public String getAnswerCount() {
        return answerCount;
    }

    public String getAuthCause() {
        return authCause;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDn() {
        return dn;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getLorrorexId() {
        return lorrorexId;
    }

    public String getPlayType() {
        return playType;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getQuestionId() {
        return questionId;
    }

    /**
     * Returns the stored list itself, which is null if the JSON had no screenshots key.
     */
    public List<ScreenShotInNoteDetail> getScreenshots() {
        return screenshots;
    }

    public long getShotTime() {
        return shotTime;
    }

    public WrongTopicTagsBean.Source getSource() {
        return source;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTopicId() {
        return topicId;
    }

    /**
     * Returns the stored list itself, null when the JSON had no types key; its elements are
     * WrongTopicTagsBean.Types, not the TypesBean used by ErrorNoteListBean.
     */
    public List<WrongTopicTagsBean.Types> getTypes() {
        return types;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getUserId() {
        return userId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoType() {
        return videoType;
    }

    /**
     * This is a primitive boolean, so an absent key reads as false rather than as unknown.
     */
    public boolean isDnsAnalyse() {
        return dnsAnalyse;
    }

    public boolean isKeyPoint() {
        return keyPoint;
    }

    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }

    public void setAnswerCount(String answerCount) {
        this.answerCount = answerCount;
    }

    public void setAuthCause(String authCause) {
        this.authCause = authCause;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public void setDnsAnalyse(boolean dnsAnalyse) {
        this.dnsAnalyse = dnsAnalyse;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setKeyPoint(boolean keyPoint) {
        this.keyPoint = keyPoint;
    }

    public void setLorrorexId(String lorrorexId) {
        this.lorrorexId = lorrorexId;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /**
     * Keeps the passed list as it is, without copying, so later changes made through the caller's
     * reference show up here.
     */
    public void setScreenshots(List<ScreenShotInNoteDetail> screenshots) {
        this.screenshots = screenshots;
    }

    public void setShotTime(long shotTime) {
        this.shotTime = shotTime;
    }

    public void setSource(WrongTopicTagsBean.Source source) {
        this.source = source;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTypes(List<WrongTopicTagsBean.Types> types) {
        this.types = types;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
