/*
 * Carries a list of cities. Each entry has an id, a name and initials, plus an isSelected flag
 * that is its only writable field.
 */
package com.garsalix.bean.home;

import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * City list response.
 */
public class CityListBean extends BaseData {

    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public void setValue(List<ValueBean> value) {
        this.value = value;
    }

    public static class ValueBean {

        private long cityId;
        private String cityName;
        /** 城市名首字母 */
        private String nameInitials;
        /**
         * False by default; setSelected is the only setter, so selection is the one field callers
         * change after the list is built.
         */
        private boolean isSelected;

        public long getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getNameInitials() {
            return nameInitials;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
