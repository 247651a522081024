/*
 * Turns user actions on a class detail screen into analytics events. Each public report method
 * fills a fresh JSONObject with fixed keys and passes it, with an event name, to sendEvent, which
 * forwards both to AnalyticsLogger.logJsonWithTag. The five course methods (add to cart, follow,
 * unfollow, view, buy) send the same nine-key payload and differ only in the event name. The share
 * and route methods send short payloads with a fixed page label. One eagerly created instance is
 * shared through getInstance, no method keeps state between calls, and a JSONException while
 * building is printed and the event is dropped.
 */
package com.garsalix.better.report;

import android.support.annotation.Nullable;
import android.support.annotation.StringDef;

import com.garsalix.analytics.AnalyticsLogger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassDetailSensorReport {

    //首页
    public static final String homePage = "首页";
    //选课列表页
    public static final String courseListPage = "选课列表页";
    //购课单
    public static final String orderPage = "购课单";
    //续报
    public static final String renewPage = "续报";
    //调课
    public static final String changeCoursePage = "调课";
    //转班
    public static final String transferClassPage = "转班";
    //我的关注
    public static final String myFollowPage = "我的关注";
    //我的班级
    public static final String myClassPage = "我的班级";
    //教师详情
    public static final String teacherDetailPage = "教师详情";

    /**
     * Restricts referrer pages to the nine constants above, but only for lint and IDE checks. With
     * SOURCE retention the annotation is gone after compiling, so at runtime any string, including
     * null, reaches the payload unchanged.
     */
    @StringDef( value = {homePage, courseListPage, orderPage, renewPage, changeCoursePage, transferClassPage,
            myFollowPage, myClassPage, teacherDetailPage})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PreviousPage {

    }

    /**
     * Created when the class is first loaded, so getInstance never returns null and needs no
     * locking.
     */
    private static final ClassDetailSensorReport instance = new ClassDetailSensorReport();

    public static ClassDetailSensorReport getInstance() {
        return instance;
    }

    /**
     * Private so the shared instance is the only one.
     */
    private ClassDetailSensorReport() {
    }


    /**
     * 加入购课单
     *
     * @param previousPage       前一页名字
     * @param classId            课程id
     * @param classGrade         课程年级
     * @param classSubject       课程科目
     * @param classTitle         课程标题
     * @param classPrice         课程原价
     * @param classDiscountPrice 课程折扣后的金额
     * @param teacherId          讲师id
     * @param teacherName        讲师姓名
     */
    public void reportAddToCart(@PreviousPage String previousPage, String classId, String classGrade,
                                String classSubject, String classTitle, float classPrice, float classDiscountPrice,
                                String teacherId, String teacherName) {
        // JSONObject.put rejects NaN or infinite numbers with a JSONException, so a classPrice of
        // Float.NaN ends up in the catch below and no addToCart event is sent.
        try {
            JSONObject jsonObject = new JSONObject();
            // Under org.json a null value removes the key instead of storing null, so a null
            // previousPage or classId yields a payload without that key.
            jsonObject.put("referrer_page", previousPage);
            jsonObject.put("class_id", classId);
            jsonObject.put("class_grade", classGrade);
            jsonObject.put("class_subject", classSubject);
            jsonObject.put("class_title", classTitle);
            // The float is widened to double by put(String, double), so 19.9f is logged as
            // 19.899999618530273, not 19.9; the same holds for the discount price.
            jsonObject.put("class_price", classPrice);
            jsonObject.put("class_discount_price", classDiscountPrice);
            jsonObject.put("teacher_id", teacherId);
            jsonObject.put("teacher_name", teacherName);
            // Reached only when all nine puts succeeded.
            sendEvent("addToCart", jsonObject);
        } catch (JSONException e) {
            // The failure is only printed; the caller gets no signal that the event was lost.
            e.printStackTrace();
        }
    }

    /**
     * 取消关注课程
     *
     * @param previousPage       前一页名字
     * @param classId            课程id
     * @param classGrade         课程年级
     * @param classSubject       课程科目
     * @param classTitle         课程标题
     * @param classPrice         课程原价
     * @param classDiscountPrice 课程折扣后的金额
     * @param teacherId          讲师id
     * @param teacherName        讲师姓名
     */
    public void reportCancelFollowCourse(@PreviousPage String previousPage, String classId, String classGrade,
                                         String classSubject, String classTitle, float classPrice, float classDiscountPrice,
                                         String teacherId, String teacherName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("referrer_page", previousPage);
            jsonObject.put("class_id", classId);
            jsonObject.put("class_grade", classGrade);
            jsonObject.put("class_subject", classSubject);
            jsonObject.put("class_title", classTitle);
            jsonObject.put("class_price", classPrice);
            jsonObject.put("class_discount_price", classDiscountPrice);
            jsonObject.put("teacher_id", teacherId);
            jsonObject.put("teacher_name", teacherName);
            // Same payload as reportAddToCart; only this event name tells the two apart, so the
            // key set must stay in step across all five course methods.
            sendEvent("cancelFollowCourse", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关注课程
     *
     * @param previousPage       前一页名字
     * @param classId            课程id
     * @param classGrade         课程年级
     * @param classSubject       课程科目
     * @param classTitle         课程标题
     * @param classPrice         课程原价
     * @param classDiscountPrice 课程折扣后的金额
     * @param teacherId          讲师id
     * @param teacherName        讲师姓名
     */
    public void reportFollowCourse(@PreviousPage String previousPage, String classId, String classGrade,
                                   String classSubject, String classTitle, float classPrice, float classDiscountPrice,
                                   String teacherId, String teacherName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("referrer_page", previousPage);
            jsonObject.put("class_id", classId);
            jsonObject.put("class_grade", classGrade);
            jsonObject.put("class_subject", classSubject);
            jsonObject.put("class_title", classTitle);
            jsonObject.put("class_price", classPrice);
            jsonObject.put("class_discount_price", classDiscountPrice);
            jsonObject.put("teacher_id", teacherId);
            jsonObject.put("teacher_name", teacherName);
            // followCourse and cancelFollowCourse carry identical keys, so telling a follow from
            // an unfollow depends on the event name alone.
            sendEvent("followCourse", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看课程
     *
     * @param previousPage       前一页名字
     * @param classId            课程id
     * @param classGrade         课程年级
     * @param classSubject       课程科目
     * @param classTitle         课程标题
     * @param classPrice         课程原价
     * @param classDiscountPrice 课程折扣后的金额
     * @param teacherId          讲师id
     * @param teacherName        讲师姓名
     */
    public void reportViewCourseDetail(@PreviousPage String previousPage, String classId, String classGrade,
                                       String classSubject, String classTitle, float classPrice, float classDiscountPrice,
                                       String teacherId, String teacherName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("referrer_page", previousPage);
            jsonObject.put("class_id", classId);
            jsonObject.put("class_grade", classGrade);
            jsonObject.put("class_subject", classSubject);
            jsonObject.put("class_title", classTitle);
            jsonObject.put("class_price", classPrice);
            jsonObject.put("class_discount_price", classDiscountPrice);
            jsonObject.put("teacher_id", teacherId);
            jsonObject.put("teacher_name", teacherName);
            // Logged under viewCourseDetail with the nine-key course payload; NaN or infinite
            // prices drop it the same way as in reportAddToCart.
            sendEvent("viewCourseDetail", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 购买课程
     *
     * @param previousPage       前一页名字
     * @param classId            课程id
     * @param classGrade         课程年级
     * @param classSubject       课程科目
     * @param classTitle         课程标题
     * @param classPrice         课程原价
     * @param classDiscountPrice 课程折扣后的金额
     * @param teacherId          讲师id
     * @param teacherName        讲师姓名
     */
    public void reportBuyCourse(@PreviousPage String previousPage, String classId, String classGrade,
                                String classSubject, String classTitle, float classPrice, float classDiscountPrice,
                                String teacherId, String teacherName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("referrer_page", previousPage);
            jsonObject.put("class_id", classId);
            jsonObject.put("class_grade", classGrade);
            jsonObject.put("class_subject", classSubject);
            jsonObject.put("class_title", classTitle);
            jsonObject.put("class_price", classPrice);
            jsonObject.put("class_discount_price", classDiscountPrice);
            jsonObject.put("teacher_id", teacherId);
            jsonObject.put("teacher_name", teacherName);
            // buyCourse goes out with the same nine keys, so a purchase event records the original
            // and discounted price as widened floats.
            sendEvent("buyCourse", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享
     */
    public void reportShareClickSuccess(@Nullable Boolean isSuccess) {
        try {
            // A null argument counts as success, so reportShareClickSuccess(null) logs
            // is_share_success true. The reassignment must come before the put, because
            // put(String, Object) with null would drop the key.
            if(isSuccess==null) isSuccess=true;
            JSONObject jsonObject = new JSONObject();
            // The page is a fixed label, not a PreviousPage value supplied by the caller.
            jsonObject.put("share_page", "班级详情");
            jsonObject.put("is_share_success", isSuccess);
            sendEvent("shareClickSuccess", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看路由页面
     */
    public void reportViewRoute() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Uses the referrer_page key of the course events, but always with the fixed class
            // detail label and no other keys.
            jsonObject.put("referrer_page", "班级详情");
            sendEvent("viewRoute", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The single exit to the analytics library: event_id becomes the tag and json_prop the logged
     * body, so any change of logging backend happens only here.
     */
    private void sendEvent(String event_id, JSONObject json_prop) {
        AnalyticsLogger.logJsonWithTag(event_id, json_prop);
    }
}
