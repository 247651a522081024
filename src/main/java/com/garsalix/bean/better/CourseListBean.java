/*
 * Holds one scheduled class session as read from the server and turns its raw integer codes into
 * enums. getCourseStatus maps courseStatus to a CourseStatus, and getCourseType derives a
 * CourseType from courseSeries and courseTypeCode together.
 */
package com.garsalix.bean.better;

import com.garsalix.bean.my.CourseType;

public class CourseListBean {

  public Object actualEndTime;
  public Object actualStartTime;
  public int   auditStatus;
  public int   classId;
  public int   classCourseId;
  public int   classCourseStatus;
  public int   number;
  public String courseTimeStr;
  public String       goClassStatus;
  public int          studentId;
  public Object teacherName;
  public String       weekName;
  public String       dateEndTime;
  public String       nowTime;
  public int          playType;
  public String       dateStartTime;
  public int          quoteStatus; // 0==非在职课程，1==在职课程
  public int           courseTypeCode;
  public int          courseSeries;
  public String       classStartTime;
  public String       classEndTime;
  public String classTimeName;
  public String classDate;
  public String      courseChangeMsg;
  public String      feedBackUrl;
  public boolean feedBackStatus; // 是否需要反馈
  public int     courseStatus;

  /**
   * 获取课程的状态
   *
   * @return 课程的状态
   */
  public CourseStatus getCourseStatus() {
    // Codes 1, 2 and 3 map to NOT_START, STUDYING and FINISHED. Any other value, including 0 when
    // the field was never set, also gives NOT_START, so this never returns null.
    switch (this.courseStatus) {
      case 1:
        return CourseStatus.NOT_START;
      case 2:
        return CourseStatus.STUDYING;
      case 3:
        return CourseStatus.FINISHED;
      default:
        return CourseStatus.NOT_START;
    }
  }

  /**
   * 获取课程的类型，
   * 面授课
   * 直播、录播、混合
   *
   * @return 课程的类型，
   * 面授课
   * 直播、录播、混合
   */
  public CourseType getCourseType() {
    // courseSeries is tested first, so any series other than 3 gives FACE_COURSE whatever
    // courseTypeCode holds.
    if (this.courseSeries != 3) {
      return CourseType.FACE_COURSE;
    }

    // Only series 3 with type code 4 reaches CHAIR_COURSE. Series 3 with type code 2 gives
    // ONLINE_COURSE.
    if (this.courseTypeCode != 4) {
      return CourseType.ONLINE_COURSE;
    }

    return CourseType.CHAIR_COURSE;
  }
}
