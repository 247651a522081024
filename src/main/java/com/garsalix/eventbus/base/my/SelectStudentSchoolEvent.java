/*
 * Event carrying one selected student school bean in a public field; build stores the given bean
 * and leaves the inherited key null and state false.
 */
package com.garsalix.eventbus.base.my;

import com.garsalix.bean.my.StudentProfileSchoolBean;
import com.garsalix.eventbus.base.BaseEvent;

/**
 * 选择学生学校事件
 */

public class SelectStudentSchoolEvent extends BaseEvent {
    public StudentProfileSchoolBean studentProfileSchoolBean;

    public static SelectStudentSchoolEvent build(StudentProfileSchoolBean studentProfileSchoolBean) {
        SelectStudentSchoolEvent event = new SelectStudentSchoolEvent();
        event.studentProfileSchoolBean = studentProfileSchoolBean;
        return event;
    }
}
