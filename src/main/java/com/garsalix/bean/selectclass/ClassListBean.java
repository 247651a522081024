/*
 * Carries one class listing as parsed data: schedule times, prices, course series and type codes
 * with their names, enrolment limits, campus, time and week options, and teacher and assistant
 * lists. getCourseType is its only logic, turning the series and type codes into a CourseType.
 */
package com.garsalix.bean.selectclass;

import com.garsalix.bean.TeacherIconBean;
import com.garsalix.bean.my.CourseType;

import java.util.List;

public class ClassListBean {


    public Object cityId;
    public String classDateEndTime;
    /**
     * Each of these times has both a String and a long field, and nothing here converts between
     * them, so the two must be filled together.
     */
    public long classDateEndTimeLong;
    public String classDateStartTime;
    public long classDateStartTimeLong;
    public long classId;
    public String className;
    public String classPartPrice;
    public String classPrice;
    public String classTimeName;
    public int courseSeries;
    public String courseSeriesName;
    public int courseTypeCode;
    public String courseTypeName;
    public int createTime;
    public String endTime;
    public long endTimeLong;
    public String enterStartTime;
    public Object gradeName;
    public String headPic;
    public int id;
    public int isInsertClass;
    public String levelName;
    public Object limitEndTime;
    public Object limitStartTime;
    public int limitTimeStatus;
    /**
     * 特价
     */
    public String limittimeTuitionFee;
    public int numLimit;
    public int occupation;
    public int playType;
    public int residueNum;
    public Object seasonName;
    public String startTime;
    public long startTimeLong;
    public String subjectName;
    public int switchOpen;
    public String timeName;
    public String weekName;
    public Object weekNameContent;
    public Object teacherNameContent;
    public Object timeNameContent;
    public Object campusNameContent;
    public int classStatus;
    public String campusName;
    public String teacherName;
    public int timeLimitedFlag;
    public List<CampusNameListBean> campusNameList;
    public List<TimeNameListBean> timeNameList;
    public List<WeekNameListBean> weekNameList;
    //教师
    public List<TeacherIconBean> teacherList;
    //教务
    public List<TeacherIconBean> assistantTeacherList;


    public static class TimeNameListBean {
        public String timeName;
    }

    public static class WeekNameListBean {
        public String weekName;
    }

    public static class CampusNameListBean {
        public int areaId;
        public String areaName;
        public int campusId;
        public String campusName;
    }


    /**
     * Checks courseSeries first, then courseTypeCode. Any series other than 3 gives FACE_COURSE
     * whatever the code; series 3 with code 4 gives CHAIR_COURSE, and with any other code
     * ONLINE_COURSE. Example: series 3 and code 2 give ONLINE_COURSE, while series 1 and code 4
     * give FACE_COURSE.
     */
    public CourseType getCourseType() {
        if (courseSeries != 3) return CourseType.FACE_COURSE;
        if (courseTypeCode != 4) return CourseType.ONLINE_COURSE;
        return CourseType.CHAIR_COURSE;
    }

    /**
     * Starts at 0 for every new instance; nothing in this class changes it.
     */
    public int inCart = 0;
    public List<String> tagList;
}
