/*
 * Gson-mapped model of a class detail response: the outer object carries one ClassDetail under
 * "value", which nests course sessions, two teacher lists, detail pictures, joint-enrollment
 * offers and one limited-time pricing object, each typed by a nested class below. Gson fills the
 * fields from JSON, and callers read them back mostly through plain getters and setters. Logic
 * sits in only three methods of ClassDetail: two price getters that turn a BigDecimal into
 * ¥-prefixed whole-number text, and getCourseType, which derives a CourseType from courseSeries
 * and courseTypeCode. Nothing is validated or cross-checked; absent keys keep Java defaults.
 */
package com.garsalix.bean.better;

import com.google.gson.annotations.SerializedName;
import com.garsalix.bean.my.CourseType;
import com.garsalix.common.base.BaseData;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Description：班次详情
 */

public class ClassDetailResponse extends BaseData {
    
    /**
     * code : 200
     * message : 成功！
     * value : {}
     */
    @SerializedName("value")
    public ClassDetail value;
    
    /**
     * Non-static inner class, so creating one in Java code needs an enclosing ClassDetailResponse
     * instance (outer.new ClassDetail()). Fields missing from the JSON keep Java defaults: numbers
     * 0, booleans false, and strings, lists and BigDecimals null, so callers must null-check every
     * list and money field before use.
     */
    public class ClassDetail{
        
        /**
         * id : 13
         * numLimit : 400
         * startTime : 2017-04-04
         * endTime : 2017-05-31
         * classPrice : 20631300.00
         * occupation : 200
         * className : 初二六班
         * teacherId : 11
         * gradeName : 初二
         * schoolFee : 60.00
         * classPartPrice : 1.00
         * cartSum : 0
         * entryFee : 10.00
         * content : 如果你期望有个有结构的教室来学习语法知识，又不想坐在死气沉沉的课堂上增加做语法练习题的压力，那么这门课正是你需要的。
         * subjectName : 全科
         * seasonName : 寒假
         * yearName : 2016年
         * weekName : 周二
         * classTimeName : 10:00-11:31
         */
        
        @SerializedName("id")
        private long id;
        @SerializedName("numLimit")
        private int numLimit;
        /**
         * Dates and times in this class (startTime, endTime, continueTime*, classDate*, nowDate,
         * serverTime) are kept as raw strings; nothing here parses them, so whatever format the
         * server sends passes straight through to callers.
         */
        @SerializedName("startTime")
        private String startTime;
        @SerializedName("endTime")
        private String endTime;
        /**
         * Money fields use BigDecimal so a value such as 20631300.00 from the sample stays exact;
         * compare them with compareTo, because equals treats 60.0 and 60.00 as different.
         */
        @SerializedName("classPrice")
        private BigDecimal classPrice;
        @SerializedName("occupation")
        private int occupation;
        @SerializedName("className")
        private String className;
        @SerializedName("teacherId")
        private long teacherId;
        @SerializedName("gradeName")
        private String gradeName;
        @SerializedName("address")
        private String address;
        @SerializedName("schoolFee")
        private BigDecimal schoolFee;
        @SerializedName("classPartPrice")
        private BigDecimal classPartPrice;
        @SerializedName("cartSum")
        private int cartSum;
        @SerializedName("entryFee")
        private BigDecimal entryFee;
        @SerializedName("teacherName")
        private String teacherName;
        @SerializedName("content")
        private String content;
        @SerializedName("campusName")
        private String campusName;
        @SerializedName("headPic")
        private String headPic;
        @SerializedName("subjectName")
        private String subjectName;
        @SerializedName("seasonName")
        private String seasonName;
        @SerializedName("yearName")
        private String yearName;
        @SerializedName("weekName")
        private String weekName;
        @SerializedName("classTimeName")
        private String classTimeName;
        /**
         * courseList holds one CourseListBean per session; courseCount is a separate server value
         * and is not derived from the list size here, so the two can differ.
         */
        @SerializedName("courseList")
        private List<CourseListBean> courseList;
        @SerializedName("courseCount")
        private int courseCount;
        @SerializedName("schoolName")
        private String schoolName;
        @SerializedName("phone")
        private String phone;
        @SerializedName("classStatus")
        private int classStatus;
        /**
         * teacherIntroList and assistantTeacherIntroList share the TeacherIntroListBean type;
         * either is null when its key is absent rather than an empty list.
         */
        @SerializedName("teacherIntroList")
        private List<TeacherIntroListBean> teacherIntroList;
        @SerializedName("assistantTeacherIntroList")
        private List<TeacherIntroListBean> assistantTeacherIntroList;
        private int showStatus;
        @SerializedName("sectionName")
        private String sectionName;
        @SerializedName("serverTime")
        private String serverTime;
        /**
         * nowTimestamp is a numeric long while serverTime and nowDate are strings; the class does
         * not check that these agree, and an absent nowTimestamp reads as 0.
         */
        @SerializedName("nowTimestamp")
        private long nowTimestamp;
        @SerializedName("playType")
        private int playType;
        /**
         * courseSeries feeds getCourseType, where only the value 3 leads to the two online course
         * types.
         */
        @SerializedName("courseSeries")
        private int courseSeries;
        @SerializedName("courseSeriesName")
        private String courseSeriesName;
        @SerializedName("courseTypeName")
        private String courseTypeName;
        @SerializedName("detailPicList")
        private List<DetailPicListBean> detailPicList;
        @SerializedName("tuitionFee")
        private BigDecimal tuitionFee;
        @SerializedName("tagList")
        private List<String> tagList;
        @SerializedName("shareUrl")
        private String shareUrl;
        @SerializedName("shareImgUrl")
        private String shareImgUrl;
        /**
         * shareStatus is a primitive boolean, so a missing key reads as false, indistinguishable
         * from an explicit false.
         */
        @SerializedName("shareStatus")
        private boolean shareStatus;
        @SerializedName("gradeId")
        private long gradeId;
        /**
         * warn is public and has no accessor, unlike the other fields, so it is read and written
         * directly.
         */
        @SerializedName("warn")
        public boolean warn;
        @SerializedName("continueTimeStart")
        private String continueTimeStart;
        @SerializedName("continueTimeEnd")
        private String continueTimeEnd;
        @SerializedName("classDateEndTime")
        private String classDateEndTime;
        @SerializedName("classDateStartTime")
        private String classDateStartTime;
        @SerializedName("nowDate")
        private String nowDate;
        private String validWarn;
        @SerializedName("attentionId")
        private long attentionId;
        /**
         * teacherVideoOssUrl and teacherVideoCover have getters but no setters, so only
         * deserialization fills them.
         */
        @SerializedName("teacherVideoOssUrl")
        private String teacherVideoOssUrl;
        @SerializedName("teacherVideoCover")
        private String teacherVideoCover;
        @SerializedName("passwordSharingRemark")
        private String passwordSharingRemark;
        /**
         * limitTimeClass is a single nested object, not a list, and is null when the key is
         * absent; callers must check before reading its prices or times.
         */
        @SerializedName("limitTimeClass")
        private LimitTimeClassBean limitTimeClass;
        /**
         * partPayClassPrice and payAllClassPrice can be set as BigDecimal, but their getters below
         * return formatted text, so the raw amount cannot be read back out of this class.
         */
        private BigDecimal partPayClassPrice;
        private BigDecimal payAllClassPrice;
        /**
         * The accessors isBuildingClass() and setBuildingClass() follow the bean convention for a
         * boolean property named buildingClass, while the field and its JSON key keep the name
         * isBuildingClass.
         */
        @SerializedName("isBuildingClass")
        private boolean isBuildingClass;
        @SerializedName("jointEnrollList")
        private List<JointEnrollBean> jointEnrollList;
        /**
         * courseTypeCode has no accessor and is read only by getCourseType, where it matters only
         * when courseSeries is 3.
         */
        private int courseTypeCode;
        /**
         * Coordinates are primitive doubles, so an absent key yields 0.0 rather than null; a
         * caller cannot tell a missing location from one at 0,0.
         */
        @SerializedName("longitude")
        private double longitude;
            @SerializedName("latitude")
        private double latitude;
        
        public double getLongitude() {
            return longitude;
        }
        
        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
        
        public double getLatitude() {
            return latitude;
        }
        
        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }
        
        public List<JointEnrollBean> getJointEnrollList() {
            return jointEnrollList;
        }
        
        public void setJointEnrollList(List<JointEnrollBean> jointEnrollList) {
            this.jointEnrollList = jointEnrollList;
        }
        
        public boolean isBuildingClass() {
            return isBuildingClass;
        }
        
        public void setBuildingClass(boolean buildingClass) {
            isBuildingClass = buildingClass;
        }
        
        public void setPartPayClassPrice(BigDecimal partPayClassPrice) {
            this.partPayClassPrice = partPayClassPrice;
        }
        
        public void setPayAllClassPrice(BigDecimal payAllClassPrice) {
            this.payAllClassPrice = payAllClassPrice;
        }
        
        public LimitTimeClassBean getLimitTimeClass() {
            return limitTimeClass;
        }
        
        public void setLimitTimeClass(LimitTimeClassBean limitTimeClass) {
            this.limitTimeClass = limitTimeClass;
        }
        
        public String getPasswordSharingRemark() {
            return passwordSharingRemark;
        }
        
        public void setPasswordSharingRemark(String passwordSharingRemark) {
            this.passwordSharingRemark = passwordSharingRemark;
        }
        
        public String getTeacherVideoCover() {
            return teacherVideoCover;
        }
        
        public String getTeacherVideoOssUrl() {
            return teacherVideoOssUrl;
        }
        
        public String getValidWarn() {
            return validWarn;
        }
        
        public void setValidWarn(String validWarn) {
            this.validWarn = validWarn;
        }
        
        public String getNowDate() {
            return nowDate;
        }
        
        public void setNowDate(String nowDate) {
            this.nowDate = nowDate;
        }
        
        public String getClassDateEndTime() {
            return classDateEndTime;
        }
        
        public void setClassDateEndTime(String classDateEndTime) {
            this.classDateEndTime = classDateEndTime;
        }
        
        public String getClassDateStartTime() {
            return classDateStartTime;
        }
        
        public void setClassDateStartTime(String classDateStartTime) {
            this.classDateStartTime = classDateStartTime;
        }
        
        public String getContinueTimeStart() {
            return continueTimeStart;
        }
        
        public void setContinueTimeStart(String continueTimeStart) {
            this.continueTimeStart = continueTimeStart;
        }
        
        public String getContinueTimeEnd() {
            return continueTimeEnd;
        }
        
        public void setContinueTimeEnd(String continueTimeEnd) {
            this.continueTimeEnd = continueTimeEnd;
        }
        
        public long getGradeId() {
            return gradeId;
        }
        
        public void setGradeId(long gradeId) {
            this.gradeId = gradeId;
        }
        
        public boolean isShareStatus() {
            return shareStatus;
        }
        
        public void setShareStatus(boolean shareStatus) {
            this.shareStatus = shareStatus;
        }
        
        public String getShareImgUrl() {
            return shareImgUrl;
        }
        
        public void setShareImgUrl(String shareImgUrl) {
            this.shareImgUrl = shareImgUrl;
        }
        
        public String getShareUrl() {
            return shareUrl;
        }
        
        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
        
        public List<String> getTagList() {
            return tagList;
        }
        
        public void setTagList(List<String> tagList) {
            this.tagList = tagList;
        }
        //课程类型:高端课程； 小班课
        public String getCourseTypeName() {
            // This name comes straight from the server and is independent of getCourseType, which
            // derives its result from courseSeries and courseTypeCode, so the two are not kept in
            // step.
            return courseTypeName;
        }
        
        public void setCourseTypeName(String courseTypeName) {
            this.courseTypeName = courseTypeName;
        }
        
        public List<DetailPicListBean> getDetailPicList() {
            return detailPicList;
        }
        
        public void setDetailPicList(List<DetailPicListBean> detailPicList) {
            this.detailPicList = detailPicList;
        }
        public BigDecimal getTuitionFee() {
            return tuitionFee;
        }
        
        public void setTuitionFee(BigDecimal tuitionFee) {
            this.tuitionFee = tuitionFee;
        }
        
        public int getPlayType() {
            return playType;
        }
        
        public void setPlayType(int playType) {
            this.playType = playType;
        }
    
        public String getCourseSeriesName() {
            return courseSeriesName;
        }
    
        public void setCourseSeriesName(String courseSeriesName) {
            this.courseSeriesName = courseSeriesName;
        }
    
        //课程类型：录播课程:直播课程
        public int getCourseSeries() {
            // Raw series code as received; getCourseType compares it with 3.
            return courseSeries;
        }
    
        public void setCourseSeries(int courseSeries) {
            this.courseSeries = courseSeries;
        }

        public long getNowTimestamp() {
            return nowTimestamp;
        }
        
        public void setNowTimestamp(long nowTimestamp) {
            this.nowTimestamp = nowTimestamp;
        }
        
        public String getServerTime() {
            return serverTime;
        }
        
        public void setServerTime(String serverTime) {
            this.serverTime = serverTime;
        }
        
        public String getSectionName() {
            return sectionName;
        }
        
        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }
        
        public int getShowStatus() {
            return showStatus;
        }
        
        public void setShowStatus(int showStatus) {
            this.showStatus = showStatus;
        }
        
        public List<TeacherIntroListBean> getAssistantTeacherIntroList() {
            return assistantTeacherIntroList;
        }
        
        public void setAssistantTeacherIntroList(List<TeacherIntroListBean> assistantTeacherIntroList) {
            this.assistantTeacherIntroList = assistantTeacherIntroList;
        }
        
        public List<TeacherIntroListBean> getTeacherIntroList() {
            return teacherIntroList;
        }
        
        public void setTeacherIntroList(List<TeacherIntroListBean> teacherIntroList) {
            this.teacherIntroList = teacherIntroList;
        }
        
        public String getPhone() {
            return phone;
        }
        
        public void setPhone(String phone) {
            this.phone = phone;
        }
        
        public String getSchoolName() {
            return schoolName;
        }
        
        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }
        
        public int getCourseCount() {
            return courseCount;
        }
        
        public void setCourseCount(int courseCount) {
            this.courseCount = courseCount;
        }
        
        public long getId() {
            return id;
        }
        
        public void setId(long id) {
            this.id = id;
        }
        
        public int getNumLimit() {
            return numLimit;
        }
        
        public void setNumLimit(int numLimit) {
            this.numLimit = numLimit;
        }
        
        public String getStartTime() {
            return startTime;
        }
        
        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
        
        public String getEndTime() {
            return endTime;
        }
        
        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    
        public BigDecimal getClassPrice() {
            return classPrice;
        }
    
        public void setClassPrice(BigDecimal classPrice) {
            this.classPrice = classPrice;
        }
    
        public int getOccupation() {
            return occupation;
        }
        
        public void setOccupation(int occupation) {
            this.occupation = occupation;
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
        
        public void setTeacherId(long teacherId) {
            this.teacherId = teacherId;
        }
        
        public String getGradeName() {
            return gradeName;
        }
        
        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }
        
        public String getAddress() {
            return address;
        }
        
        public void setAddress(String address) {
            this.address = address;
        }

        public BigDecimal getSchoolFee() {
            return schoolFee;
        }

        public void setSchoolFee(BigDecimal schoolFee) {
            this.schoolFee = schoolFee;
        }

        public BigDecimal getClassPartPrice() {
            return classPartPrice;
        }

        public void setClassPartPrice(BigDecimal classPartPrice) {
            this.classPartPrice = classPartPrice;
        }

        public int getCartSum() {
            return cartSum;
        }
        
        public void setCartSum(int cartSum) {
            this.cartSum = cartSum;
        }

        public BigDecimal getEntryFee() {
            return entryFee;
        }

        public void setEntryFee(BigDecimal entryFee) {
            this.entryFee = entryFee;
        }
    
        public String getTeacherName() {
            return teacherName;
        }
        
        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
        
        public String getContent() {
            return content;
        }
        
        public void setContent(String content) {
            this.content = content;
        }
        
        public String getCampusName() {
            return campusName;
        }
        
        public void setCampusName(String campusName) {
            this.campusName = campusName;
        }
        
        public String getHeadPic() {
            return headPic;
        }
        
        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }
        
        public String getSubjectName() {
            return subjectName;
        }
        
        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }
        
        public String getSeasonName() {
            return seasonName;
        }
        
        public void setSeasonName(String seasonName) {
            this.seasonName = seasonName;
        }
        
        public String getYearName() {
            return yearName;
        }
        
        public void setYearName(String yearName) {
            this.yearName = yearName;
        }
        
        public String getWeekName() {
            return weekName;
        }
        
        public void setWeekName(String weekName) {
            this.weekName = weekName;
        }
        
        public String getClassTimeName() {
            return classTimeName;
        }
        
        public void setClassTimeName(String classTimeName) {
            this.classTimeName = classTimeName;
        }
        
        public List<CourseListBean> getCourseList() {
            return courseList;
        }
        
        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }
        
        public int getClassStatus() {
            return classStatus;
        }
        
        public void setClassStatus(int classStatus) {
            this.classStatus = classStatus;
        }
        
        public long getAttentionId() {
            return attentionId;
        }
        
        public void setAttentionId(long attentionId) {
            this.attentionId = attentionId;
        }
        
        /**
         * Returns display text, not a number: the price is rounded to a whole value and prefixed
         * with ¥, so the result cannot feed further arithmetic.
         */
        public String getPayAllClassPrice() {

            // Pattern "#" prints only the integer part, without grouping separators, rounding with
            // DecimalFormat's default HALF_EVEN mode: 1999.60 becomes "2000", 1234.50 becomes
            // "1234", 1235.50 becomes "1236". Symbols come from the default locale, and building
            // the formatter per call means no DecimalFormat instance, which is not thread-safe, is
            // shared.
            DecimalFormat format = new DecimalFormat("#");
            
            // a missing price falls back to "¥0"
            String money = "¥" + (payAllClassPrice == null ? "" : format.format(payAllClassPrice));
            
            // A formatted BigDecimal always has at least one digit (zero prints as "0"), so money
            // equals "¥" only when the price was null. Traces: null gives "¥" then "¥0"; 0.40
            // gives "¥0" by rounding; -5 gives "¥-5".
            return money.equals("¥") ? "¥0" : money;
        }
        
        /**
         * Mirrors getPayAllClassPrice for partPayClassPrice: 60.00 gives "¥60", 0.50 gives "¥0"
         * under half-even rounding, 1.50 gives "¥2", and null gives "¥0".
         */
        public String getPartPayClassPrice() {

            DecimalFormat format = new DecimalFormat("#");
            
            // a missing price falls back to "¥0"
            String money = "¥" + (partPayClassPrice == null ? "" : format.format(partPayClassPrice));
            
            return money.equals("¥") ? "¥0" : money;
        }
    
       //高端班次：直播录播课程
        public CourseType getCourseType() {
            // Only courseSeries == 3 leads to the two online types, with courseTypeCode 4 picking
            // CHAIR_COURSE; any other courseSeries returns FACE_COURSE whatever courseTypeCode
            // holds. Examples: series 3 and code 4 give CHAIR_COURSE; series 3 and code 0 give
            // ONLINE_COURSE; series 1 and code 4 give FACE_COURSE. With both keys absent, both
            // fields are 0 and the result is FACE_COURSE.
            if (this.courseSeries == 3) {
                if (this.courseTypeCode == 4) {
                    return CourseType.CHAIR_COURSE; //直播课程
                } else {
                    return CourseType.ONLINE_COURSE;    //录播课程
                }
            }
            return CourseType.FACE_COURSE;  //小班课程
        }
    
    }
    
    /**
     * Static nested class, so it can be created without a ClassDetailResponse instance; the same
     * type backs both teacher lists of ClassDetail.
     */
    public static class TeacherIntroListBean {
        /**
         * master : 1
         * teacherId : 1
         */
        @SerializedName("headPic")
        private String headPic;
        @SerializedName("introduction")
        private String introduction;
        /**
         * master is an int received from the server; nothing in this class interprets its values,
         * and it reads 0 when absent.
         */
        @SerializedName("master")
        private int master;
        @SerializedName("teacherId")
        private int teacherId;
        @SerializedName("teacherName")
        private String teacherName;
        
        public String getHeadPic() {
            return headPic;
        }
        
        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }
        
        public String getIntroduction() {
            return introduction;
        }
        
        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }
        
        public int getMaster() {
            return master;
        }
        
        public void setMaster(int master) {
            this.master = master;
        }
        
        public int getTeacherId() {
            return teacherId;
        }
        
        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
        }
        
        public String getTeacherName() {
            return teacherName;
        }
        
        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
    }
    
    /**
     * One entry of detailPicList: an image url with integer width and height. Both dimensions read
     * 0 when absent, so a caller computing an aspect ratio with int division must guard against an
     * ArithmeticException.
     */
    public static class DetailPicListBean {
        @SerializedName("height")
        private int height;
        @SerializedName("url")
        private String url;
        @SerializedName("width")
        private int width;
    
        public int getHeight() {
            return height;
        }
    
        public void setHeight(int height) {
            this.height = height;
        }
    
        public String getUrl() {
            return url;
        }
    
        public void setUrl(String url) {
            this.url = url;
        }
    
        public int getWidth() {
            return width;
        }
    
        public void setWidth(int width) {
            this.width = width;
        }
    }
    //倒计时的列表内容
    public static class CourseListBean {
        /**
         * classCourseStatus : 1
         * classDate : 2016-01-26
         * classEndTime : 11:31
         * classStartTime : 10:00
         * courseTimeStr : 2016-01-26 星期二 10:00-11:31
         * dateEndTime : 11:31
         * dateStartTime : 10:00
         * number : 1
         * weekName : 星期二
         */
        @SerializedName("classCourseStatus")
        private int classCourseStatus;
        /**
         * classDate, the start and end times and courseTimeStr all arrive as finished strings;
         * nothing here parses or composes them, so courseTimeStr is not built from the other
         * fields and can disagree with them.
         */
        @SerializedName("classDate")
        private String classDate;
        @SerializedName("classEndTime")
        private String classEndTime;
        @SerializedName("classStartTime")
        private String classStartTime;
        @SerializedName("courseTimeStr")
        private String courseTimeStr;
        @SerializedName("dateEndTime")
        private String dateEndTime;
        @SerializedName("dateStartTime")
        private String dateStartTime;
        /**
         * number reads 0 when absent; nothing here checks that it is unique or ordered across
         * courseList.
         */
        @SerializedName("number")
        private int number;
        @SerializedName("teacherName")
        private String teacherName;
        @SerializedName("weekName")
        private String weekName;
        /**
         * playType here is per session and independent of ClassDetail.playType; nothing keeps the
         * two in step.
         */
        @SerializedName("playType")
        private int playType;
    
        public int getPlayType() {
            return playType;
        }
    
        public void setPlayType(int playType) {
            this.playType = playType;
        }
    
        public int getClassCourseStatus() {
            return classCourseStatus;
        }
        
        public void setClassCourseStatus(int classCourseStatus) {
            this.classCourseStatus = classCourseStatus;
        }
        
        public String getClassDate() {
            return classDate;
        }
        
        public void setClassDate(String classDate) {
            this.classDate = classDate;
        }
        
        public String getClassEndTime() {
            return classEndTime;
        }
        
        public void setClassEndTime(String classEndTime) {
            this.classEndTime = classEndTime;
        }
        
        public String getClassStartTime() {
            return classStartTime;
        }
        
        public void setClassStartTime(String classStartTime) {
            this.classStartTime = classStartTime;
        }
        
        public String getCourseTimeStr() {
            return courseTimeStr;
        }
        
        public void setCourseTimeStr(String courseTimeStr) {
            this.courseTimeStr = courseTimeStr;
        }
        
        public String getDateEndTime() {
            return dateEndTime;
        }
        
        public void setDateEndTime(String dateEndTime) {
            this.dateEndTime = dateEndTime;
        }
        
        public String getDateStartTime() {
            return dateStartTime;
        }
        
        public void setDateStartTime(String dateStartTime) {
            this.dateStartTime = dateStartTime;
        }
        
        public int getNumber() {
            return number;
        }
        
        public void setNumber(int number) {
            this.number = number;
        }
        
        public String getTeacherName() {
            return teacherName;
        }
        
        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
        
        public String getWeekName() {
            return weekName;
        }
        
        public void setWeekName(String weekName) {
            this.weekName = weekName;
        }
    }
    
    /**
     * Single limited-time pricing object behind ClassDetail.limitTimeClass. startTime and endTime
     * are longs here, unlike the string times in ClassDetail, and both read 0 when absent; no
     * method checks whether a moment lies between them.
     */
    public static class LimitTimeClassBean {
        /**
         * classId : 10
         * endTime : 1506611155000
         * limitTimeId : 4
         * limitTimePrice : 2.0
         * limitTimeTuitionFee : 8.0
         * startTime : 1506523347000
         */
        @SerializedName("classId")
        private int classId;
        @SerializedName("endTime")
        private long endTime;
        @SerializedName("limitTimeId")
        private int limitTimeId;
        /**
         * Both limited-time amounts are BigDecimal and null when absent, so callers must check
         * before formatting or comparing them.
         */
        @SerializedName("limitTimePrice")
        private BigDecimal limitTimePrice;
        @SerializedName("limitTimeTuitionFee")
        private BigDecimal limitTimeTuitionFee;
        @SerializedName("startTime")
        private long startTime;
        
        public int getClassId() {
            return classId;
        }
        
        public void setClassId(int classId) {
            this.classId = classId;
        }
        
        public long getEndTime() {
            return endTime;
        }
        
        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
        
        public int getLimitTimeId() {
            return limitTimeId;
        }
        
        public void setLimitTimeId(int limitTimeId) {
            this.limitTimeId = limitTimeId;
        }
        
        public BigDecimal getLimitTimePrice() {
            return limitTimePrice;
        }
        
        public void setLimitTimePrice(BigDecimal limitTimePrice) {
            this.limitTimePrice = limitTimePrice;
        }
        
        public BigDecimal getLimitTimeTuitionFee() {
            return limitTimeTuitionFee;
        }
        
        public void setLimitTimeTuitionFee(BigDecimal limitTimeTuitionFee) {
            this.limitTimeTuitionFee = limitTimeTuitionFee;
        }
        
        public long getStartTime() {
            return startTime;
        }
        
        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }
    public static class JointEnrollBean {
        /**
         * activityType : 1
         * activityId : 1
         * activityTypeName : 中考8折上课
         * startTime : 2016-01-10 10:00:00
         * sceneType : 1
         * endTime : 2016-01-12 10:00:00
         * discountType : 1
         * discountAmount : 8
         * ruleDescribe : 中考季现在上所有班次可享中考优惠课页面价格的8折。
         * mainSubjectId : 0
         * subjectAmount : null
         * startTimeLong : 1452412800000
         * endTimeLong : 1452643200000
         * jointEnrollPrice : 10
         */
        
        private int activityType;
        private int activityId;
        private String activityTypeName;
        private String startTime;
        private int sceneType;
        private String endTime;
        private int discountType;
        /**
         * discountAmount is an int: Gson rejects a fractional JSON number here and fails the whole
         * parse, while a missing key leaves 0.
         */
        private int discountAmount;
        private String ruleDescribe;
        private int mainSubjectId;
        /**
         * subjectAmount is typed Object, so Gson fills it with whatever the JSON holds: null, a
         * Double for any number, a String, or a map or list for nested values; callers must check
         * the runtime type before casting.
         */
        private Object subjectAmount;
        private long startTimeLong;
        private long endTimeLong;
        /**
         * jointEnrollPrice is null when the key is absent; unlike the price getters of
         * ClassDetail, its getter returns the raw BigDecimal without formatting.
         */
        private BigDecimal jointEnrollPrice;
        
        public int getActivityType() {
            return activityType;
        }
        
        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }
        
        public int getActivityId() {
            return activityId;
        }
        
        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }
        
        public String getActivityTypeName() {
            return activityTypeName;
        }
        
        public void setActivityTypeName(String activityTypeName) {
            this.activityTypeName = activityTypeName;
        }
        
        public String getStartTime() {
            return startTime;
        }
        
        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
        
        public int getSceneType() {
            return sceneType;
        }
        
        public void setSceneType(int sceneType) {
            this.sceneType = sceneType;
        }
        
        public String getEndTime() {
            return endTime;
        }
        
        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
        
        public int getDiscountType() {
            return discountType;
        }
        
        public void setDiscountType(int discountType) {
            this.discountType = discountType;
        }
        
        public int getDiscountAmount() {
            return discountAmount;
        }
        
        public void setDiscountAmount(int discountAmount) {
            this.discountAmount = discountAmount;
        }
        
        public String getRuleDescribe() {
            return ruleDescribe;
        }
        
        public void setRuleDescribe(String ruleDescribe) {
            this.ruleDescribe = ruleDescribe;
        }
        
        public int getMainSubjectId() {
            return mainSubjectId;
        }
        
        public void setMainSubjectId(int mainSubjectId) {
            this.mainSubjectId = mainSubjectId;
        }
        
        public Object getSubjectAmount() {
            return subjectAmount;
        }
        
        public void setSubjectAmount(Object subjectAmount) {
            this.subjectAmount = subjectAmount;
        }
        
        public long getStartTimeLong() {
            return startTimeLong;
        }
        
        public void setStartTimeLong(long startTimeLong) {
            this.startTimeLong = startTimeLong;
        }
        
        public long getEndTimeLong() {
            return endTimeLong;
        }
        
        public void setEndTimeLong(long endTimeLong) {
            this.endTimeLong = endTimeLong;
        }
        
        public BigDecimal getJointEnrollPrice() {
            return jointEnrollPrice;
        }
        
        public void setJointEnrollPrice(BigDecimal jointEnrollPrice) {
            this.jointEnrollPrice = jointEnrollPrice;
        }
    }
}
