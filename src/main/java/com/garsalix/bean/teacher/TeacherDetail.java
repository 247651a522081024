/*
 * Holds a teacher profile as BaseData plus a public value field pointing at a ValueBean. The
 * ValueBean carries personal, contact, certification and score fields and three lists of
 * one-string beans for grades, labels and subjects. Every field has a plain getter and setter with
 * no checks or conversion, so it holds whatever the caller or deserializer stored; numbers default
 * to 0, strings and lists to null.
 */
package com.garsalix.bean.teacher;

import com.garsalix.common.base.BaseData;

import java.util.List;

public class TeacherDetail extends BaseData {
    /**
     * Public with no accessor, so callers read it directly and must handle null when no value was
     * set.
     */
    public ValueBean value;

    /**
     * Static nested, so it can be created without a TeacherDetail and is named
     * TeacherDetail.ValueBean from outside.
     */
    public static class ValueBean {
        private int age;
        private int currentCourseNum;
        private String email;
        private String graduateFrom;
        private String headPic;
        private String introduction;
        private String mobile;
        /**
         * Stored as a bare int with no range enforced; the same holds for sex,
         * teacherCertificationViewFlag and teacherScore.
         */
        private int mobileShow;
        private String name;
        private String nameInitials;
        private String nickName;
        private int sex;
        private String teacherCertificationCode;
        private String teacherCertificationImage;
        private int teacherCertificationViewFlag;
        private List<TeacherGradeBean> teacherGrade;
        /**
         * Unlike the other numeric fields this is a long, so ids beyond the int range fit.
         */
        private long teacherId;
        private List<TeacherLabelBean> teacherLabel;
        private int teacherScore;
        private List<TeacherSubjectBean> teacherSubject;
        private String teacherUrl;

        /**
         * These accessors sit apart from the others but work the same way: a plain read and write,
         * with nothing derived from name.
         */
        public String getNameInitials() {
            return nameInitials;
        }

        public void setNameInitials(String nameInitials) {
            this.nameInitials = nameInitials;
        }

        public int getAge() {
            return this.age;
        }

        public int getCurrentCourseNum() {
            return this.currentCourseNum;
        }

        public String getEmail() {
            return this.email;
        }

        public String getGraduateFrom() {
            return this.graduateFrom;
        }

        public String getHeadPic() {
            return this.headPic;
        }

        public String getIntroduction() {
            return this.introduction;
        }

        public String getMobile() {
            return this.mobile;
        }

        public int getMobileShow() {
            return this.mobileShow;
        }

        public String getName() {
            return this.name;
        }

        public String getNickName() {
            return this.nickName;
        }

        public int getSex() {
            return this.sex;
        }

        public String getTeacherCertificationCode() {
            return this.teacherCertificationCode;
        }

        public String getTeacherCertificationImage() {
            return this.teacherCertificationImage;
        }

        public int getTeacherCertificationViewFlag() {
            return this.teacherCertificationViewFlag;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that edits it changes this bean.
         * It is null rather than empty when never set, so iteration needs a null check.
         */
        public List<TeacherGradeBean> getTeacherGrade() {
            return this.teacherGrade;
        }

        public long getTeacherId() {
            return this.teacherId;
        }

        public List<TeacherLabelBean> getTeacherLabel() {
            return this.teacherLabel;
        }

        public int getTeacherScore() {
            return this.teacherScore;
        }

        public List<TeacherSubjectBean> getTeacherSubject() {
            return this.teacherSubject;
        }

        public String getTeacherUrl() {
            return this.teacherUrl;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setCurrentCourseNum(int currentCourseNum) {
            this.currentCourseNum = currentCourseNum;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setGraduateFrom(String graduateFrom) {
            this.graduateFrom = graduateFrom;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMobileShow(int mobileShow) {
            this.mobileShow = mobileShow;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        /**
         * Like every setter here, it accepts null or empty strings without complaint.
         */
        public void setTeacherCertificationCode(
                        String teacherCertificationCode) {
            this.teacherCertificationCode = teacherCertificationCode;
        }

        public void setTeacherCertificationImage(
                        String teacherCertificationImage) {
            this.teacherCertificationImage = teacherCertificationImage;
        }

        public void setTeacherCertificationViewFlag(
                        int teacherCertificationViewFlag) {
            this.teacherCertificationViewFlag = teacherCertificationViewFlag;
        }

        /**
         * Keeps the passed list by reference, so later changes to that list show up through
         * getTeacherGrade. The other two list setters behave the same way.
         */
        public void setTeacherGrade(List<TeacherGradeBean> teacherGrade) {
            this.teacherGrade = teacherGrade;
        }

        public void setTeacherId(long teacherId) {
            this.teacherId = teacherId;
        }

        public void setTeacherLabel(List<TeacherLabelBean> teacherLabel) {
            this.teacherLabel = teacherLabel;
        }

        public void setTeacherScore(int teacherScore) {
            this.teacherScore = teacherScore;
        }

        public void setTeacherSubject(List<TeacherSubjectBean> teacherSubject) {
            this.teacherSubject = teacherSubject;
        }

        public void setTeacherUrl(String teacherUrl) {
            this.teacherUrl = teacherUrl;
        }

        /**
         * Static nested in ValueBean, so each list element is a standalone object holding one
         * string that may be null. The grade and label beans below follow the same shape.
         */
        public static class TeacherSubjectBean {
            private String subjectName;

            public String getSubjectName() {
                return this.subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }
        }

        public static class TeacherGradeBean {
            private String gradeName;

            public String getGradeName() {
                return this.gradeName;
            }

            public void setGradeName(String gradeName) {
                this.gradeName = gradeName;
            }
        }

        public static class TeacherLabelBean {
            private String labelName;

            /**
             * Returns null for a label whose name was never set, so display code cannot assume
             * there is text.
             */
            public String getLabelName() {
                return this.labelName;
            }

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }
        }
    }
}
