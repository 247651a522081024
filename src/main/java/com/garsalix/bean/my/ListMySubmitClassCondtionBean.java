/*
 * Carries the subject and teacher lists for a class condition filter, and reports success only
 * when both lists are present.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

import java.util.List;

public class ListMySubmitClassCondtionBean extends BaseData {

    public ValueBean value;

    @Override
    public boolean isSuccess() {
        // The checks run left to right and stop at the first false, so value is tested before
        // value.subject is read and no NullPointerException arises; empty lists still pass.
        return super.isSuccess() && value != null && value.subject != null && value.teacher != null;
    }

    public static class ValueBean {
        public List<SubjectValueBean> subject;
        public List<AdjustSelectorListResult.TeacherListBean> teacher;
    }

    public static class SubjectValueBean {

        public boolean isSelected;
        public long subjectId;
        public String subjectName;
    }

    public static class TeacherValueBean {

        public boolean isSelected;
        public long teacherId;
        public String nameInitials;
        public String teacherName;
    }
}
