/*
 * Wraps the first-level filter list: each ValueBean is a section with an order value, a selected
 * flag and its SectionListBean grades.
 */
package com.garsalix.bean.selectclass;

import com.garsalix.common.base.BaseData;

import java.util.List;

public class FirstLevelCondition extends BaseData {

    public List<ValueBean> value;

    public static class ValueBean {
        public String section;
        public int orderBy;
        public boolean isSelected;

        public List<SectionListBean> sectionList;
    }
}
