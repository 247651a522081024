/*
 * Exposes a list of ClassScheduleBean entries through a getter and a setter. The nested ValueBean
 * is a separate flat record of class details with one accessor pair per field, and it is not the
 * element type of value. Its ids are longs, its one flag is an int, and its other fields are
 * strings.
 */
package com.garsalix.bean.home;

import com.garsalix.bean.classschedule.ClassScheduleBean;
import com.garsalix.common.base.BaseData;

import java.util.List;

public class RemindBean extends BaseData {

    /**
     * The element type is ClassScheduleBean from another package, not the ValueBean declared
     * below, so changing either type does not affect the other.
     */
    private List<ClassScheduleBean> value;

    public List<ClassScheduleBean> getValue() {
        return value;
    }

    public void setValue(List<ClassScheduleBean> value) {
        this.value = value;
    }

    /**
     * Static nested class, so it can be created without a RemindBean instance.
     */
    public static class ValueBean {

        private String studentName;
        private long classId;
        private String className;
        private long teacherId;
        private String teacherName;
        private String subjectName;
        private String courseStage;
        private long campusId;
        private String campusName;
        /**
         * Start, end, date and week name are plain strings, and nothing here parses them into
         * times, so their format is whatever the source supplied.
         */
        private String classStartTime;
        private String classEndTime;
        private String weekName;
        private String classDate;
        private String headPic;
        private String classroomName;
        /**
         * An int rather than a boolean, stored and returned as given, with no range check.
         */
        private int isComment;
        
        
        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public long getClassId() {
            return classId;
        }

        public void setClassId(long classId) {
            this.classId = classId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public long getTeacherId() {
            return teacherId;
        }

        /**
         * Takes an int, so a caller holding a long teacher id must narrow it first. The value is
         * widened back to long on assignment, so 123 is stored as 123L.
         */
        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getCourseStage() {
            return courseStage;
        }

        public void setCourseStage(String courseStage) {
            this.courseStage = courseStage;
        }

        public long getCampusId() {
            return campusId;
        }

        /**
         * Applies the same int-to-long widening as setTeacherId, while setClassId takes a long
         * directly.
         */
        public void setCampusId(int campusId) {
            this.campusId = campusId;
        }

        public String getCampusName() {
            return campusName;
        }

        public void setCampusName(String campusName) {
            this.campusName = campusName;
        }

        public String getClassStartTime() {
            return classStartTime;
        }

        public void setClassStartTime(String classStartTime) {
            this.classStartTime = classStartTime;
        }

        public String getClassEndTime() {
            return classEndTime;
        }

        public void setClassEndTime(String classEndTime) {
            this.classEndTime = classEndTime;
        }

        public String getWeekName() {
            return weekName;
        }

        public void setWeekName(String weekName) {
            this.weekName = weekName;
        }

        public String getClassDate() {
            return classDate;
        }

        public void setClassDate(String classDate) {
            this.classDate = classDate;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getClassroomName() {
            return classroomName;
        }

        public void setClassroomName(String classroomName) {
            this.classroomName = classroomName;
        }


        public int getIsComment() {
            return isComment;
        }

        public void setIsComment(int isComment) {
            this.isComment = isComment;
        }
    }
}
