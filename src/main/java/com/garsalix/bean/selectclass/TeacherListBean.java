/*
 * Holds one teacher's profile and class timing on a BaseData subclass; dates and times are kept as
 * strings, and sex as an int code.
 */
package com.garsalix.bean.selectclass;

import com.garsalix.common.base.BaseData;

public class TeacherListBean extends BaseData {

    public String teacherHeadPic;
    public String teacherName;
    public int teacherId;
    public String weekName;
    public String classDate;
    public String classStartTime;
    public String classEndTime;
    public String nameInitials;
    public int sex;
    public String dateStartTime;
    public String dateEndTime;
}
