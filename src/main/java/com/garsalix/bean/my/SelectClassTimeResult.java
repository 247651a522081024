/*
 * Response describing a class a student may reschedule. It holds class, campus and teacher
 * details, the time slot, the change counters and the lessons offered for adjustment, plus a
 * derived course type.
 */
package com.garsalix.bean.my;

import com.garsalix.bean.TeacherIconBean;
import com.garsalix.common.base.BaseData;

import java.util.List;

public class SelectClassTimeResult extends BaseData {
    public SelectClassBean value;

    public class SelectClassBean {

        /**
         * 班组id
         */
        public long classId;
        /**
         * 学生id
         */
        public long studentsId;
        /**
         * 学生名称
         */
        public String studentName;
        /**
         * 教材版本
         */
        public String schedule;

        public String className;
        public String classroomName;
        public String classTimeName;

        /**
         * No code here sets these two fields; they come from the deserialized response and are
         * read only by getCourseType.
         */
        private int courseSeries;
        private int courseTypeCode;

        /**
         * Decided from the two private fields. Any courseSeries other than 3 counts as a
         * face-to-face course. With series 3, courseTypeCode 4 gives CHAIR_COURSE and any other
         * code gives ONLINE_COURSE. For example, series 1 with code 4 yields FACE_COURSE, while
         * series 3 with code 3 yields ONLINE_COURSE.
         */
        public CourseType getCourseType() {
            if (courseSeries != 3) {
                return CourseType.FACE_COURSE;
            } else {
                if (courseTypeCode != 4) {
                    //电脑直播
                    return CourseType.ONLINE_COURSE;
                } else {
                    // 手机直播
                    return CourseType.CHAIR_COURSE;
                }
            }
        }

        /**
         * 校区名称
         */
        public String campusName;
        /**
         * 结束上课时间
         */
        public String endTime;
        /**
         * 开始上课时间
         */
        public String startTime;
        /**
         * 老师头像
         */
        public String teacherPicUrl;

        public String weekName;

        public String teacherName;

        public List<TeacherIconBean> teacherList;

        public List<TeacherIconBean> assistantTeacherList;

        public String subjectName;


        /**
         * 班组当前状态  未开课，已换课，已满员 不可调课
         */
        public int classAppStatus;

        public List<AdjustClassTimeBean> listClassCourse;

        public int playType;


        /**
         * 剩余可调课次
         */
        public int changeCourseAlready;

        /**
         * 已经调课次数
         */
        public int changeCourseNum;

        //标签
        public List<String> tagList;
    }
}
