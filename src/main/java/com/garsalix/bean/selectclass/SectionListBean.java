/*
 * One grade entry in a section: an id, a name, a selected flag and a string defaultFlag.
 */
package com.garsalix.bean.selectclass;

public class SectionListBean {

        public String defaultFlag;
        public String gradeName;
        public int gradeId;
        public boolean isSelected;

}
