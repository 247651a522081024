/*
 * Holds one advertisement in public fields, like BannerBean's entry but with an added state, and
 * stores cityId as int rather than long.
 */
package com.garsalix.bean.home;

import com.garsalix.common.base.BaseData;

public class HomeAdvertiseBean extends BaseData {

    public ValueBean value;

    public static class ValueBean {
        public int adId;
        public String keywords;
        public int linkMode;
        public String url;
        public String pic;
        public int state;
        public int spaceType;
        public String showEndTime;
        public int cityId;
        public String showStartTime;
        public String title;
    }
}
