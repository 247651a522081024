/*
 * Builds the request body for creating a note. Callers fill fields through setters, and Gson then
 * serializes the object using the SerializedName keys. Tag data reuses the Source and Types
 * classes of WrongTopicTagsBean, and screenshots use the nested ScreenshotsBean. No method
 * validates or links fields; each setter stores its argument as given.
 */
package com.garsalix.bean.errorbook;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 创建随手记时请求体
 */
public class ErrorNoteCreateRequestBean {

    /**
     * String values for playType. Because they are static, Gson leaves them out of the JSON.
     * setPlayType accepts any String, so using one of these is up to the caller.
     */
    public static final String PLAY_TYPE_VIDEO = "VIDEO";
    public static final String PLAY_TYPE_LIVE = "LIVE";
    public static final String PLAY_TYPE_IMAGE = "IMAGE";

    /**
     * Leaves every field unset: Strings and lists null, dnsAnalyse false, shotTime 0.
     */
    public ErrorNoteCreateRequestBean() {
    }


    /**
     * Gson omits null fields by default, so an unset String such as annotation is left out of the
     * body. Primitive fields such as dnsAnalyse and shotTime are always sent, as false and 0 when
     * unset.
     */
    @SerializedName("annotation")
    private String annotation;

    /**
     * 是否dns解析
     */
    @SerializedName("dnsAnalyse")
    private boolean dnsAnalyse;
    @SerializedName("authCause")
    private String authCause;
    @SerializedName("cardId")
    private String cardId;
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("dn")
    private String dn;
    @SerializedName("goodsId")
    private String goodsId;
    @SerializedName("lorrorexId")
    private String lorrorexId;
    @SerializedName("playType")
    private String playType;
    /**
     * screenshots is null until set, so Gson then sends no screenshots key rather than an empty
     * array.
     */
    @SerializedName("screenshots")
    private List<ScreenshotsBean> screenshots;
    /**
     * 截屏时间点
     */
    @SerializedName("shotTime")
    private long shotTime;
    /**
     * source and types use WrongTopicTagsBean's classes, not the SourceBean and TypesBean of
     * ErrorNoteCount. Building this request from a fetched note means copying values across those
     * types.
     */
    @SerializedName("source")
    private WrongTopicTagsBean.Source source;
    @SerializedName("subjectId")
    private String subjectId;
    @SerializedName("subjectName")
    private String subjectName;

    @SerializedName("types")
    private List<WrongTopicTagsBean.Types> types;
    @SerializedName("videoId")
    private String videoId;
    @SerializedName("videoType")
    private String videoType;

    public String getAnnotation() {
        return annotation;
    }

    public String getAuthCause() {
        return authCause;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getDn() {
        return dn;
    }

    public boolean getDnsAnalyse() {
        return dnsAnalyse;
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

    public List<ScreenshotsBean> getScreenshots() {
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

    public List<WrongTopicTagsBean.Types> getTypes() {
        return types;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }

    public void setAuthCause(String authCause) {
        this.authCause = authCause;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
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

    public void setLorrorexId(String lorrorexId) {
        this.lorrorexId = lorrorexId;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setScreenshots(List<ScreenshotsBean> screenshots) {
        this.screenshots = screenshots;
    }

    /**
     * Takes a long, while ErrorNoteCount stores shotTime as int, so a value read from there widens
     * here without a cast.
     */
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

    public void setTypes(List<WrongTopicTagsBean.Types> types) {
        this.types = types;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    /**
     * Holds only imageUrl, shotIndex and thumbnailUrl. The topicId and shotId seen on fetched
     * screenshots are not part of this request.
     */
    public static class ScreenshotsBean {
        @SerializedName("imageUrl")
        private String imageUrl;
        @SerializedName("shotIndex")
        private int shotIndex;
        @SerializedName("thumbnailUrl")
        private String thumbnailUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public int getShotIndex() {
            return shotIndex;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * shotIndex is an int, so an index that was never set is sent as 0.
         */
        public void setShotIndex(int shotIndex) {
            this.shotIndex = shotIndex;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }
    }
}
