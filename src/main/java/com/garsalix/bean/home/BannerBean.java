/*
 * Holds a list of banner entries in value, with BaseData as the base type. Each ValueBean is a
 * plain record whose private fields each have one getter and one setter. No accessor checks or
 * transforms its input, so whatever the deserializer or caller stores comes back unchanged,
 * including null lists and null strings.
 */
package com.garsalix.bean.home;

import com.garsalix.common.base.BaseData;

import java.util.List;

public class BannerBean extends BaseData {
    /**
     * Stays null until set, and no empty list is substituted, so callers should check before
     * iterating.
     */
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public void setValue(List<ValueBean> value) {
        this.value = value;
    }

    /**
     * Static nested class, so it can be built without a BannerBean instance.
     */
    public static class ValueBean {
        private int adId;
        private String backcolor;
        /**
         * Held as long, unlike the int ids beside it, so city ids above the int range fit without
         * overflow.
         */
        private long cityId;
        private String keywords;
        private int linkMode;
        private String pic;
        /**
         * The start and end of the display window are kept as raw strings, and nothing here parses
         * or compares them.
         */
        private String showEndTime;
        private String showStartTime;
        private int spaceType;
        private String title;
        private String url;

        public int getAdId() {
            return adId;
        }

        public String getBackcolor() {
            return backcolor;
        }

        public long getCityId() {
            return cityId;
        }

        public String getKeywords() {
            return keywords;
        }

        public int getLinkMode() {
            return linkMode;
        }

        public String getPic() {
            return pic;
        }

        public String getShowEndTime() {
            return showEndTime;
        }

        public String getShowStartTime() {
            return showStartTime;
        }

        public int getSpaceType() {
            return spaceType;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setAdId(int adId) {
            this.adId = adId;
        }

        public void setBackcolor(String backcolor) {
            this.backcolor = backcolor;
        }

        public void setCityId(long cityId) {
            this.cityId = cityId;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public void setLinkMode(int linkMode) {
            this.linkMode = linkMode;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setShowEndTime(String showEndTime) {
            this.showEndTime = showEndTime;
        }

        public void setShowStartTime(String showStartTime) {
            this.showStartTime = showStartTime;
        }

        public void setSpaceType(int spaceType) {
            this.spaceType = spaceType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
