/*
 * Defines the contract every analytics back end implements and collects the event-name strings
 * that callers pass to it. A caller picks one of these constants and records it through onEvent,
 * through trackEvent with a label, or through trackEventWithParams with a map; onError reports a
 * throwable, and reset clears whatever state an implementation keeps.
 */
package com.garsalix.analytics;

import java.util.Map;

public interface EventTracker {

    /**
     * Interface fields are implicitly public static final, so each name here is a compile-time
     * constant; the snake_case ids in this group and the next are a separate naming set from the
     * camelCase ids further down.
     */
    String offlineAuditButtonClick = "offline_audit_button_click";//查看审核结果按钮点击
    String offlineViewVideoButtonClick = "offline_view_video_button_click";//观看视频按钮点击
    String offlineClassroomReportButtonClick = "offline_classroom_report_button_click";//课堂总结点击
    String offlineNoClassButtonClick = "offline_no_class_button_click";// 无课程点击
    String liveStudentButtonClick = "live_student_button_click";         // 学生直播点击
    String liveTeacherButtonClick = "live_teacher_button_click";          // 老师直播点击

    String onlineGoClassButtonClick = "online_go_class_button_click";//开始上课点击
    String onlineViewVideoButtonClick = "online_view_video_button_click";//观看视频点击
    String onlineNoClassButtonClick = "online_no_class_button_click";//无课程点击

    /**
     * 进入登录页
     */
    String enterLoginPage = "EnterLoginPage";
    /**
     * 登入
     */
    String login = "login";
    /**
     * 注册成功
     */
    String registSuccess = "registSuccess";
    /**
     * 浏览导航栏
     */
    String viewTab = "viewTab";
    /**
     * 查看课程详情
     */
    String viewCourseDetail = "viewCourseDetail";
    /**
     * 购买课程
     */
    String buyCourse = "buyCourse";
    /**
     * 加入购物车
     */
    String addToCart = "addToCart";
    /**
     * 关注课程
     */
    String followCourse = "followCourse";
    /**
     * 取消关注课程
     */
    String cancelFollowCourse = "cancelFollowCourse";
    /**
     * 更换课程
     */
    String changeCourseClick = "changeCourseClick";
    /**
     * 更换班级
     */
    String changeClassClick = "changClassClick";
    /**
     * 课程
     */
    String courseList = "courseList";
    /**
     * 点击搜索
     */
    String searchClick = "searchClick";
    /**
     * 课程列表点击事件
     */
    String courseListClick = "CourseListClick";
    /**
     * 继续学习
     */
    String proceedCourseClick = "proceedCourseClick";

    /**
     * 点击分享课程详情
     */
    String shareCourseDetailShare = "shareCourseDetailShare";

    void reset();

    /**
     *  Store event with a label
     */
    void trackEvent(String eventName, String eventLabel);

    /**
     *  Store event with parameters
     */
    void trackEventWithParams(String eventName, String eventLabel, Map<?,?> paramsMap);

    /**
     *  Report an error
     */
    void onError(Throwable exception);

    /**
     * Records an event by id alone, with none of the label or parameters that the trackEvent
     * methods carry.
     */
    void onEvent(String eventId);

}
