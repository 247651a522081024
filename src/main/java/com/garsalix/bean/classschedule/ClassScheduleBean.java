/*
 * One entry in the home timetable: the session's time, class, campus, classroom and student, plus
 * teacher and assistant avatar lists. getCourseType derives a CourseType from courseSeries and the
 * private courseType.
 */
package com.garsalix.bean.classschedule;

import com.garsalix.bean.TeacherIconBean;
import com.garsalix.bean.my.CourseType;

import java.util.List;

/**
 * Description: 首页课表bean
 */
public class ClassScheduleBean {

  private int playType;          // 0--面授,1--公开课,2--直播课 看上课方式如果是面授线下（蓝色-ol）否则移动直播（绿色-l）
  public int classAppStatus;// 课程状态（取值为：0）[[1未开课-ns]、 [2上课中 -ing]、【3已下课 -ed】]
  public String weekName;
  public String classTimeName;
  public String courseStage;// 申请调课时显示的开课时段  看课方式为小班课是不展示
  public long   teacherId;
  public String teacherName;
  public long   classroomId;
  public String classroomName;

  public long classCourseId;
  public long studentId;
  public int  courseSeries;  // 课程系列
  /**
   * Private, and read only by getCourseType below.
   */
  private int  courseType;    // 课程类型


  public String studentName;
  public long   classId;
  public String className;
  public long   campusId;
  public String campusName;
  public String classDate;
  public String classStartTime;
  public String classEndTime;


  public String subjectName;

  public List<TeacherIconBean> teacherList; // 教师头像集合
  public List<TeacherIconBean> assistantTeacherList;// 助教老师头像集合

  public String headPic;
  public int    isComment;

  /**
   * 获取班级的类型
   * 面授课
   * 直播、录播、混合
   *
   * @return 获取班级的类型
   * 获取班级的类型
   * 面授课
   * 直播、录播、混合
   */
  public CourseType getCourseType() {
    // A series other than 3 always gives FACE_COURSE. Only series 3 with courseType 4 gives
    // CHAIR_COURSE, so series 3 with courseType 2 gives ONLINE_COURSE.
    if (this.courseSeries != 3) {
      return CourseType.FACE_COURSE;
    }

    if (this.courseType != 4) {
      return CourseType.ONLINE_COURSE;
    }

    return CourseType.CHAIR_COURSE;
  }
}
