/*
 * Carries a class's purchase detail by extending BaseData with a ValueBean payload that holds
 * prices, schedule, location, teachers and sessions. Nested beans describe each teacher, the next
 * session and an attached lecture with its pictures. courseList reuses CourseListBean for each
 * session. ValueBean.getCourseType reads the two private codes courseSeries and courseTypeCode
 * with the same rule as CourseListBean.
 */
package com.garsalix.bean.better;

import com.garsalix.bean.my.CourseType;
import com.garsalix.common.base.BaseData;

import java.util.List;

public class PurchaseClassDetail extends BaseData {

  public ValueBean value;

  /**
   * courseTypeCode and courseSeries are private, so within this code they are consumed only
   * through getCourseType. Many fields are typed Object, so callers must check the runtime type
   * before casting.
   */
  public static class ValueBean { public Object tagList; public Object isBuildingClass; public Object oldStuShiftStartTime; public Object continueTimeStart; public Object     classPartPrice; public LectureDetailResponseBean lectureDetailResponse; public Object detailPicList; public String detailPic; public Object   jointEnrollList; public Object continueTimeEnd; public boolean shareStatus; public String shareImgUrl; public String shareUrl; public Object                  classroomName; public String teacherVideoCover; public String teacherVideoOssUrl; public Object lectureLiveUrl; public Object lectureReplayUrl; public NextCourseBean nextCourse; public List<TeacherIntroListBean> assistantTeacherIntroList; public List<CourseListBean> courseList; public String passwordSharingRemark; public List<TeacherIntroListBean> teacherIntroList; public String nowDate; public int    playType; public int    quoteStatus; public int    courseCount; public String classTimeName; public String address; public int cartSum; public double longitude; public String classDateEndTime; public String classDateStartTime; public double classPrice; public String startTime; public String campusName; public double entryFee; public String className; public double schoolFee; public String headPic; public double tuitionFee; public int        id; public String   gradeName; public int        sex; public String   sectionName; public String   levelName; public String   subjectName; public String   phone; public String   seasonName; public double latitude; public String yearName; public String endTime; public int    seasonId; public int    gradeId; public int    subjectId; public int    occupation; public int attentionId; public int classStatus; public Object content; public String courseSeriesName; public int yearId; private int    courseTypeCode;     //2面授 3线上
    public boolean warn;          // 是否考勤预警
    public     String validWarn; // 考勤预警
    public int  schoolId;
    public     String schoolName;
    public String courseTypeName;
    public Object limitTimeClass;
    public long nowTimestamp;
    public int showClass;
    public int teacherId;
    public String teacherName;
    public String weekName;
    private int courseSeries;     // 1面授和体系化 3线上和秘塔
    public int numLimit; // 人数限制

    /**
     * Any courseSeries other than 3 gives FACE_COURSE. With series 3, courseTypeCode 4 gives
     * CHAIR_COURSE and any other code gives ONLINE_COURSE. Both ints default to 0 when the
     * response omits them, so such a payload reads as FACE_COURSE.
     */
    public CourseType getCourseType() {
      if (this.courseSeries != 3) {
        return CourseType.FACE_COURSE;
      }

      if (this.courseTypeCode != 4) {
        return CourseType.ONLINE_COURSE;
      }

      return CourseType.CHAIR_COURSE;
    }

    /**
     * Describes one teacher. The same type fills both teacherIntroList and
     * assistantTeacherIntroList.
     */
    public static class TeacherIntroListBean {

      public String headPic; public int    teacherId; public String teacherName; public String introduction;
      public int    master; public int    sex; public String teacherVideoOssUrl; public String teacherVideoCover;
    }

    /**
     * The next session. Unlike CourseListBean, several status and time fields here are typed
     * Object, so they take whatever JSON type arrives and must be checked before use.
     */
    public static class NextCourseBean {
      public Object quoteStatus;
      public int    olPlayType;
      public Object classCourseStatus;
      public int    courseSeries; public int courseTypeCode;
      public String classDate; public int classId; public int classCourseId; public int number;
      public String classTimeName; public int studentId; public int playType;
      public String nowTime;
      public Object courseStatus; public Object olActualEndTime;
      public String classStartTime; public String dateStartTime; public String classEndTime;
      public String dateEndTime; public String courseTimeStr; public Object weekName;
      public Object teacherName; public Object olActualStartTime; public Object actualEndTime;
      public Object actualStartTime; public Object goClassStatus;
    }

    /**
     * Lecture detail attached to the class. It mirrors LectureDetail.ValueBean but adds
     * unPayOrderFlag, holds coursePrice as a double and uses int ids instead of long.
     */
    public static class LectureDetailResponseBean {
      public boolean registrationStatus;

      public String courseName;


      public String lectureLiveUrl;
      public String lectureReplayUrl;
      public String lectureDetailurl;
      public String detailUrl;


      public String passwordSharingRemark;
      public String headerUrl;
      public String coverUrl;
      public int    classCourseId;
      public int    classId;
      public int    registrationNumber;
      public int    week;
      public int    playType;
      public String teacherName;
      public String weekName;
      public String resourceId;
      public String teacherIntroduction;
      public int    teacherId;
      public int    viewNum;

      public int     courseStatus;
      public Object  courseUrl;
      public boolean unPayOrderFlag; // true--未完成的支付订单//false--可以支付
      /**
       * As a double, an exact 0 from the response compares equal to zero. Sums of prices can carry
       * binary rounding, though: 0.1 + 0.2 gives 0.30000000000000004.
       */
      public double coursePrice;
      public int    teacherType;
      public List<DetailPicParamResponseListBean> detailPicParamResponseList;

      public static class DetailPicParamResponseListBean {

        public int height;
        public String url;
        public int width;
      }
    }
  }
}
