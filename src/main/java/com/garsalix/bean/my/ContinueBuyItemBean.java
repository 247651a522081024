/*
 * Model of one class offered for renewal, mixing raw fields with derived display values. Its
 * getters build strings for the address, time line, date range and prices by concatenation or
 * DecimalFormat. classStatus drives the prompt text, icon and text colour together: statuses 3 and
 * 10 select the closed variant in all three. getCourseType maps courseSeries and courseTypeCode
 * with the same rule ChangeRecordBean uses.
 */
package com.garsalix.bean.my;

import android.content.Context;

import com.lexuecloud.R;
import com.garsalix.bean.TeacherIconBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 续报
 */

public class ContinueBuyItemBean {
    /**
     * 班级ID
     */
    private long id;
    /**
     * 班级全称
     */
    private String className;
    /**
     * 老师头像URL
     */
    private String headPic;
    /**
     * 开始时间
     */
    private String classDateStartTime;

    /**
     * 结束时间
     */
    private String classDateEndTime;
    /**
     * 班主任名称
     */
    private String teacherName;
    /**
     * 课程数（显示周次名称）
     */
    public String weekName;

    /**
     * 上课时间月周次
     */
    public String timeName;

    /**
     * 班级排课名(名:18:30-20:00)
     */
    private String classTimeName;

    /**
     * 班级价格（用于计算优惠金额）
     */
    public BigDecimal classPrice;
    /**
     * 班级价格
     */
    public BigDecimal classPartPrice;

    /**
     * 大师老师
     */
    private String teacherId;

    /**
     * 科目
     */
    private String subjectName;

    /**
     * 校区名
     */
    private String campusName;

    /**
     * 学校名
     */
    private String schoolName;
    /**
     * 选课进入
     */
    private BigDecimal entryFee;
    /**
     * 学费
     */
    private BigDecimal schoolFee;

    /**
     * 续报进入时间-开始
     */
    private String continueTimeStart;

    /**
     * 续报进入时间-结束
     */
    private String continueTimeEnd;

    /**
     * 课程系列ID 面授 1  在线型 2 点播型 3 讲座 4
     */
    private int courseSeries;

    /**
     * 课程类型：   1.AI自适应在线 2.VIP在线 3.在线直播 4.录播 5.面授讲座
     */
    private int courseTypeCode;

    /**
     * 老师列表
     */
    private List<TeacherIconBean> teacherList;
    /**
     * 助教老师列表
     */
    private List<TeacherIconBean> assistantTeacherList;



    private List<String> tagList;
    /**
     * 排课类型: 课程类型，1.面授( 1V1 普通 VIP)  2.在线  3.录播  4.椅位
     */
    public int playType;


    /**
     * 班级容量
     */
    public int occupation;

    /**
     * 是否是联报课  1:是,2:否
     */
    public int jointType;

    /**
     * 班级限购
     */
    public int numLimit;
    /**
     * 班级状态: 0 准备中  1-3是在招中  4是不招生, 5学满（不招生，能续报）6，退满，7结课 8转让，10停招（准备中，禁用按钮）
     */
    public int classStatus;

    /**
     * 地址
     */
    public String getAddress(){
        // Plain concatenation, so a null part shows as the text null; campusName East with
        // schoolName North gives East-North.
        return campusName + "-" + schoolName;
    }

    public List<TeacherIconBean> getAssistantTeacherList() {
        return assistantTeacherList;
    }

    /**
     * Alias of getId, returning the class id.
     */
    public long getClassId(){
        return getId();
    }

    /**
     * 取整后的班级价格
     */
    public String getClassPartPrice(){
        // Pattern # keeps no decimals and rounds half-even, so 199.5 gives 200 and 198.5 gives
        // 198. A null classPartPrice makes format throw IllegalArgumentException.
        DecimalFormat df= new DecimalFormat("#");
        return df.format(classPartPrice);
    }

    /**
     * 续报提示文字
     */
    public String getContinueBuyText(){
        String text="";
        // Statuses 3 and 10 count as closed and get the fixed contact message. Any other status
        // shows the renewal window; start S with end E gives 续报时间：S - E.
        if (classStatus == 3 || classStatus == 10){
            text = "续报已结束，详情请与分校前台联系";
        }else {
            text = "续报时间：" + getContinueTimeStart() + " - " + getContinueTimeEnd();
        }
        return text;

    }

    /**
     * 提示 图标
     */
    public int getContinueImageRes(Context context){
        // Defaults to the time icon and switches to the contact icon on the same 3/10 check as the
        // text and colour getters, so keep all three checks in step.
        int res = R.drawable.continue_enter_time;
        if (classStatus == 3 || classStatus == 10){
           res = R.drawable.tag_card_contact_green;
        }
        return res;

    }

    /**
     * 提示 文本颜色
     */
    public int getContinueTextColor(Context context){
        int colorID;
        if (classStatus == 3 || classStatus == 10){
            // Closed statuses 3 and 10 take cl_ff39b04d and all others take cl_fffd6250, both
            // resolved through the caller's Context resources.
            colorID = context.getResources().getColor(R.color.cl_ff39b04d);
        }else {
            colorID = context.getResources().getColor(R.color.cl_fffd6250);
        }
        return colorID;
    }

    /**
     * 续报进入时间-结束
     */
    public String getContinueTimeEnd() {
        return continueTimeEnd;
    }

    /**
     * 续报进入时间-开始
     */
    public String getContinueTimeStart() {
        return continueTimeStart;
    }

    /**
     * 课程类型
     */
    public CourseType getCourseType() {
        // Series 3 with code 4 gives CHAIR_COURSE and series 3 otherwise gives ONLINE_COURSE. Any
        // other series gives FACE_COURSE, so series 1 with code 4 still yields FACE_COURSE.
        if (courseSeries == 3){
            if (courseTypeCode == 4){
                return CourseType.CHAIR_COURSE;
            }else{
                return CourseType.ONLINE_COURSE;
            }
        }else {
            return CourseType.FACE_COURSE;
        }
    }

    public long getId() {
        return id;
    }

    public String getNowPrice(){
        // Uses BigDecimal.toString, which keeps the scale, so 199.50 prints as ¥199.50 and a null
        // price prints as ¥null.
        return "¥"+ classPrice;
    }

    public String getOldPrice(){
        DecimalFormat df= new DecimalFormat("#");
        // Rounds classPrice to a whole number with pattern # and half-even rounding, so 199.5
        // becomes 200.
        String price = df.format(classPrice);
        if (price.equals("")){
            price = "0";
        }
        return price;
    }

    public String getStartAndEndTime() {
        // Joins the raw start and end strings with a spaced dash; a null side appears as null.
        return classDateStartTime+" - "+classDateEndTime;
    }

    /**
     * 科目
     */
    public String getSubject() {
        return subjectName;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public String getTeacherIcon(){
        return headPic;
    }

    /**
     * 老师列表
     */
    public List<TeacherIconBean> getTeacherList() {

        return teacherList;

    }
    public String getTime(){
        // Space-separated week name, time name and schedule name; W, T and 18:30-20:00 give W T
        // 18:30-20:00.
        return weekName + " "+timeName+" " +classTimeName ;
    }

    /**
     * 课程名称
     */
    public String getTitle(){
        return className;
    }

    /**
     * 获取用户名称
     * @return 用户名称
     */
    public String getUserName() {
        // Returns the teacherName field.
        return teacherName;
    }
    public void setAssistantTeacherList(List<TeacherIconBean> assistantTeacherList) {
        this.assistantTeacherList = assistantTeacherList;
    }

    public void setClassPartPrice(BigDecimal classPartPrice) {
        this.classPartPrice = classPartPrice;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }
}
