/*
 * A list of students, each with an id, a name, a head picture and an isSelected flag that starts
 * false.
 */
package com.garsalix.bean.selectclass;

import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * Students of the logged-in user.
 */
public class Students extends BaseData {

    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {

        private long studentId;
        private String studentName;
        private String headPic;
        /**
         * setSelected is the only setter, so selection is the one field callers change after the
         * list arrives.
         */
        private boolean isSelected;

        public long getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
