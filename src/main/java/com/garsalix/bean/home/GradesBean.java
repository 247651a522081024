/*
 * Holds a list of grade entries, each with a name, a default flag and a selection flag.
 */
package com.garsalix.bean.home;

import com.garsalix.common.base.BaseData;

import java.util.List;

public class GradesBean extends BaseData {
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public void setValue(List<ValueBean> value) {
        this.value = value;
    }

    public static class ValueBean {

        private String gradeName;
        private boolean defaultFlag;
        /**
         * The field is named isSelected while the accessors are isSelected and setSelected.
         * Bean-property tools therefore see a property called selected, whereas field-based JSON
         * mapping uses the key isSelected.
         */
        private boolean isSelected;

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public boolean isDefaultFlag() {
            return defaultFlag;
        }

        public void setDefaultFlag(boolean defaultFlag) {
            this.defaultFlag = defaultFlag;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
