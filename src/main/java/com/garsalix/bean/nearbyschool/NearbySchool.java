/*
 * A list of campuses, each with campus and school ids, a name, an address and a distance.
 */
package com.garsalix.bean.nearbyschool;

import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * Campuses near a location, nearest first.
 */
public class NearbySchool extends BaseData {

    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {

        /**
         * campusId and schoolId are kept apart, so several campuses can share one school id.
         */
        private long campusId;
        private long schoolId;
        private String campusName;
        private String address;
        /** 距离(米), null without a location */
        private Double distance;

        public long getCampusId() {
            return campusId;
        }

        public long getSchoolId() {
            return schoolId;
        }

        public String getCampusName() {
            return campusName;
        }

        public String getAddress() {
            return address;
        }

        /**
         * This is a boxed Double, so callers have to check for null before unboxing or formatting
         * it.
         */
        public Double getDistance() {
            return distance;
        }
    }
}
