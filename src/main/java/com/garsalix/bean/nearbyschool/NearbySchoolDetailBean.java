/*
 * A campus's name, address, contact, coordinates and description, plus a list of pictures, each
 * with its address, width and height.
 */
package com.garsalix.bean.nearbyschool;

import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * Campus detail.
 */
public class NearbySchoolDetailBean extends BaseData {

    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {

        private String campusName;
        private String address;
        private String contactWay;
        /**
         * These are plain doubles, so a missing coordinate reads as 0.0 and cannot be told apart
         * from a real 0.
         */
        private double latitude;
        private double longitude;
        private String campusDes;
        private List<CampusPicUrl> campusPictureResponseList;

        public String getCampusName() {
            return campusName;
        }

        public String getAddress() {
            return address;
        }

        public String getContactWay() {
            return contactWay;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getCampusDes() {
            return campusDes;
        }

        /**
         * Returns the held list itself, or null when none was set.
         */
        public List<CampusPicUrl> getCampusPictureResponseList() {
            return campusPictureResponseList;
        }

        public static class CampusPicUrl {
            public String url;
            public int width;
            public int height;
        }
    }
}
