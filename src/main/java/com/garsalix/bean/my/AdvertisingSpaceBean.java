/*
 * Response wrapper for one advertising slot: it extends BaseData and carries a single ValueBean
 * reached through getValue and setValue. ValueBean is a static nested class of private fields with
 * plain accessors: ad id, display position, keywords, link mode, picture, display window start and
 * end, state, title and target URL. Nothing validates or converts values, and each getter returns
 * exactly what was last set, so callers check getValue() for null themselves.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

public class AdvertisingSpaceBean extends BaseData {

    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    /**
     * Being static, it can be created without an AdvertisingSpaceBean instance and holds no
     * reference back to the wrapper.
     */
    public static class ValueBean {

        private int adId;
        private int displayPosition;
        private String keywords;
        /**
         * 链接方式 1:无链接  2:公开课课程正常 3: 公开课课程不正常
         */
        private int linkMode;
        private String pic;
        /**
         * Both display window bounds are raw strings; no parsing or start-before-end check happens
         * here, so any date comparison is the caller's job.
         */
        private String showEndTime;
        private String showStartTime;
        private int state;
        private String title;
        private String url;

        public int getAdId() {
            return adId;
        }

        public void setAdId(int adId) {
            this.adId = adId;
        }

        public int getDisplayPosition() {
            return displayPosition;
        }

        public void setDisplayPosition(int displayPosition) {
            this.displayPosition = displayPosition;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        /**
         * Returns the raw code unchanged; interpreting 1, 2 or 3 as the field note describes is
         * left to callers, and any other number passes through as is.
         */
        public int getLinkMode() {
            return linkMode;
        }

        public void setLinkMode(int linkMode) {
            this.linkMode = linkMode;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getShowEndTime() {
            return showEndTime;
        }

        public void setShowEndTime(String showEndTime) {
            this.showEndTime = showEndTime;
        }

        public String getShowStartTime() {
            return showStartTime;
        }

        public void setShowStartTime(String showStartTime) {
            this.showStartTime = showStartTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
