/*
 * A list of schools, each with an id, a name and an isSelected flag that starts false.
 */
package com.garsalix.bean.nearbyschool;

import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * Schools of a city, for filtering the nearby campuses.
 */
public class ChooseSchool extends BaseData {

    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {

        private long schoolId;
        private String schoolName;
        /**
         * Client-side selection state. setSelected and setSchoolName are the only setters, so the
         * name and selection are what callers may change.
         */
        private boolean isSelected;

        public long getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
