/*
 * Carries a feedback submission as a plain mutable bean: the text content, the submitting user's
 * id, nickname and mobile, the device type and app version, a label, numeric resource and type
 * ids, and a list of attached pictures. Every field is set and read through paired accessors with
 * no checks, so nulls and zeros pass through unchanged. The nested DetailPicListBean holds one
 * picture's url and pixel size, and both classes override toString for readable logs.
 */
package com.garsalix.bean.user;

import java.util.List;

public class FeedBackParams {

    private String content;
    /**
     * Primitive long, so an unset creator reads as 0 rather than null.
     */
    private long createUser;
    private String deviceType;
    private String feedbackLabel;
    private int feedbackResource;
    private int feedbackTypeId;
    private String nickName;
    private String userMobile;
    private String version;
    /**
     * Stays null until setDetailPicList is called; the getter returns this same list reference, so
     * a caller that adds to it changes this object's state.
     */
    private List<DetailPicListBean> detailPicList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateUser() {
        return createUser;
    }

    public void setCreateUser(long createUser) {
        this.createUser = createUser;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getFeedbackLabel() {
        return feedbackLabel;
    }

    public void setFeedbackLabel(String feedbackLabel) {
        this.feedbackLabel = feedbackLabel;
    }

    public int getFeedbackResource() {
        return feedbackResource;
    }

    public void setFeedbackResource(int feedbackResource) {
        this.feedbackResource = feedbackResource;
    }

    public int getFeedbackTypeId() {
        return feedbackTypeId;
    }

    public void setFeedbackTypeId(int feedbackTypeId) {
        this.feedbackTypeId = feedbackTypeId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<DetailPicListBean> getDetailPicList() {
        return detailPicList;
    }

    public void setDetailPicList(List<DetailPicListBean> detailPicList) {
        this.detailPicList = detailPicList;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, so a null nickName
        // prints as nickName='null'. The picture list prints through the List's own toString,
        // which calls DetailPicListBean.toString on each element.
        return "FeedBackParams{" +
                "content='" + content + '\'' +
                ", createUser=" + createUser +
                ", deviceType='" + deviceType + '\'' +
                ", feedbackLabel='" + feedbackLabel + '\'' +
                ", feedbackResource=" + feedbackResource +
                ", feedbackTypeId=" + feedbackTypeId +
                ", nickName='" + nickName + '\'' +
                ", userMobile='" + userMobile + '\'' +
                ", version='" + version + '\'' +
                ", detailPicList=" + detailPicList +
                '}';
    }

    /**
     * Static nested, so instances can be created without an outer FeedBackParams; width and height
     * read as 0 when never set.
     */
    public static class DetailPicListBean {

        private int height;
        private String url;
        private int width;

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        @Override
        public String toString() {
            return "DetailPicListBean{" +
                    "height=" + height +
                    ", url='" + url + '\'' +
                    ", width=" + width +
                    '}';
        }
    }

}
