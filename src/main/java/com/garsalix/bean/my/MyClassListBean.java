/*
 * Holds one entry of a class list as parsed by Gson, and derives two enums from its raw codes.
 * getCourseType maps courseSeries and courseTypeCode to a face, online or chair course.
 * getPlayType maps the nested lecture's play type to a playback mode.
 */
package com.garsalix.bean.my;

import com.google.gson.annotations.SerializedName;
import com.garsalix.bean.TeacherIconBean;

import java.util.List;

public class MyClassListBean {

    public int adjustTotal;
    public String campusName;
    public int changeClassAlready;
    public int changeCourseAlready;
    public int changeCourseNum;
    public int classAppStatus;
    public String classDateEndTime;
    public String classDateStartTime;
    public long classId;
    public String className;
    public boolean classIsInValid;
    public String classEndTime;
    public String classStartTime;
    public String classStatus;
    public String classTimeName;
    public String classroomName;
    public String endTime;
    public String enrollmentNum;
    public String headPic;
    public String lectureType;
    public long orderDetailId;
    public int playType;
    @SerializedName("subjectSimple")
    public String classType;
    public String schedule;
    public long schoolId;
    public String startTime;
    public long studentId;
    public String studentName;
    public String subjectName;
    public String weekName;
    public List<TeacherIconBean> assistantTeacherList;
    public List<String> tagList;
    public List<TeacherIconBean> teacherList;
    public int stuCanShiftStatus;
    /**
     * Private with no accessor; Gson fills it through reflection, and only getCourseType reads it.
     */
    private int courseTypeCode;
    @SerializedName("adjustLimit")
    public int changeClassNum;
    public int classifyNum;
    private int courseSeries;
    public String stuShiftTime;
    public ClassCourseLecture classCourseLecture;
    public boolean isCheck;

    public CourseType getCourseType() {
        // Any courseSeries other than 3 gives a face course regardless of courseTypeCode. With
        // series 3, code 4 gives a chair course and any other code, for example 1, gives an online
        // course.
        if(courseSeries != 3){//face course
            return CourseType.FACE_COURSE;
        }else if (courseTypeCode != 4){
            return CourseType.ONLINE_COURSE;
        }else {
            return CourseType.CHAIR_COURSE;
        }
    }

    public ChairCoursePlayType getPlayType(){
        // Reads classCourseLecture.playType, not this bean's own playType field. A missing lecture
        // falls back to VIDEO_PLAY, as does any value other than 1 or 2, such as 0.
        if (classCourseLecture != null){
            switch (classCourseLecture.playType){
                case 1:{
                    return ChairCoursePlayType.REAL_TIME_PLAY;
                }
                case 2:{
                    return ChairCoursePlayType.VIRTUAL_PLAY;
                }
                default:
                    return ChairCoursePlayType.VIDEO_PLAY;
            }
        }
        return ChairCoursePlayType.VIDEO_PLAY;
    }


}
