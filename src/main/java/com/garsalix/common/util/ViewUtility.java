/*
 * Builds explicit Android Intents so that callers across the app can open a given screen with one
 * static call instead of assembling extras themselves. Most methods create an Intent for the
 * target activity class, attach extras under string keys that the target screen must read back
 * with the same names and types, and start it from the supplied Context. Other methods hand their
 * arguments to a static start or launch helper on the target class. Many methods add
 * FLAG_ACTIVITY_NEW_TASK when the Context is not an Activity. Those taking a BaseActivity and a
 * request code that call startActivityForResult get their reply back tagged with that code, and no
 * state is shared between calls.
 */
package com.garsalix.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garsalix.MainActivity;
import com.garsalix.attention.view.AttentionActivity;
import com.garsalix.bean.my.CourseTimeSimpleBean;
import com.garsalix.bean.my.CourseType;
import com.garsalix.bean.my.GoldGoodsBean;
import com.garsalix.bean.my.StudentProfileBean;
import com.garsalix.bean.my.UseCouponsEventBean;
import com.garsalix.bean.studycenter.bean.TapedVideoParam;
import com.garsalix.bean.threescreen.NormalLive;
import com.garsalix.bean.threescreen.SplitInteractive;
import com.garsalix.bean.user.ImageBean;
import com.garsalix.better.view.AdjustClassDetailActivity;
import com.garsalix.better.view.ClassDetailActivity;
import com.garsalix.better.view.ContinueClassDetailActivity;
import com.garsalix.better.view.LectureDetailActivity;
import com.garsalix.better.view.MyPurchaseClassDetailActivity;
import com.garsalix.better.view.OnlineClassDetailActivity;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.view.web.CustomWebViewActivity;
import com.garsalix.common.view.web.VideoWebViewActivity;
import com.garsalix.facerecord.view.FaceRecordActivity;
import com.garsalix.main.view.SelectCityActivity;
import com.garsalix.my.view.AddOrEditAddressActivity;
import com.garsalix.my.view.AddressManageActivity;
import com.garsalix.my.view.CancelUserActivity;
import com.garsalix.my.view.ChangeRecordActivity;
import com.garsalix.my.view.EmojiPackageDetailActivity;
import com.garsalix.my.view.GoldExchangeRecordActivity;
import com.garsalix.my.view.GoldGoodsBuyFinishActivity;
import com.garsalix.my.view.GoldGoodsDetailActivity;
import com.garsalix.my.view.GoldShopActivity;
import com.garsalix.my.view.MyClassActivity;
import com.garsalix.my.view.MyCouponsActivity;
import com.garsalix.my.view.MyGoldCoinActivity;
import com.garsalix.my.view.NotificationMessageActivity;
import com.garsalix.my.view.OnLineHelpActivity;
import com.garsalix.my.view.SettingActivity;
import com.garsalix.my.view.ShopCardActivity;
import com.garsalix.my.view.UsedMyCouponsActivity;
import com.garsalix.my.view.UserInformationActivity;
import com.garsalix.my.view.studentprofile.AddOrEditStudentProfileActivity;
import com.garsalix.my.view.studentprofile.EditNameActivity;
import com.garsalix.my.view.studentprofile.EditSchoolActivity;
import com.garsalix.my.view.studentprofile.EditSchoolCityAreaActivity;
import com.garsalix.my.view.studentprofile.EditSchoolSelectSchoolActivity;
import com.garsalix.my.view.studentprofile.EditStudentIdCardActivity;
import com.garsalix.my.view.studentprofile.EditUserIntroductionActivity;
import com.garsalix.my.view.studentprofile.SelectGenderActivity;
import com.garsalix.my.view.studentprofile.SelectGradeActivity;
import com.garsalix.my.view.studentprofile.StudentProfileListActivity;
import com.garsalix.my.view.userinfo.UpdateDescriptionActivity;
import com.garsalix.my.view.userinfo.UpdateEducationActivity;
import com.garsalix.my.view.userinfo.UpdateNickNameActivity;
import com.garsalix.my.view.userinfo.UpdateOccupationActivity;
import com.garsalix.nearbyschool.view.MapActivity;
import com.garsalix.nearbyschool.view.NearbySchoolActivity;
import com.garsalix.nearbyschool.view.NearbySchoolDetailActivity;
import com.garsalix.order.view.LectureOrderConfirmActivity;
import com.garsalix.order.view.OrderConfirmActivity;
import com.garsalix.order.view.OrderDetailActivity;
import com.garsalix.order.view.OrderListActivity;
import com.garsalix.order.view.PayFinishActivity;
import com.garsalix.order.view.RefundDetailActivity;
import com.garsalix.order.view.ThirdPayActivity;
import com.garsalix.selectclass.view.SelectClassActivity;
import com.garsalix.story.view.StoryDetailActivity;
import com.garsalix.studycenter.view.AdjustClassListActivity;
import com.garsalix.studycenter.view.AdjustCourseActivity;
import com.garsalix.studycenter.view.ContinueBuyActivity;
import com.garsalix.studycenter.view.MyAdjustOrTurnClassHistoryActivity;
import com.garsalix.studycenter.view.NewClassScheduleActivity;
import com.garsalix.studycenter.view.SelectCourseTimeActivity;
import com.garsalix.teacher.view.TeacherDetailActivity;
import com.garsalix.threescreen.view.FaceLiveActivity;
import com.garsalix.threescreen.view.FaceVideoActivity;
import com.garsalix.threescreen.view.MultiLiveActivity;
import com.garsalix.threescreen.view.NewRecordedActivity;
import com.garsalix.threescreen.view.SmallOnlineLiveActivity;
import com.garsalix.user.view.FeedbackActivity;
import com.garsalix.user.view.PreviewActivity;
import com.garsalix.user.view.UserLoginActivity;
import com.garsalix.user.view.UserRetrievePasswordActivity;
import com.garsalix.user.view.UserSetPasswordActivity;
import com.garsalix.user.view.UserUpdatePasswordActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Holds no fields and every method is static, so calls need no instance and do not depend on one
 * another's order.
 */
public class ViewUtility {

    /**
     * No extras and no task flag are set, so the context passed in is expected to be an Activity;
     * starting an activity from an application or service context without FLAG_ACTIVITY_NEW_TASK
     * normally makes Android throw AndroidRuntimeException.
     */
    public static void skipOnLineHelpActivity(Context context) {
        Intent intent = new Intent(context, OnLineHelpActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转地址管理
     * @param startContext 上下文
     * @param selectAddr 是否支持选择列表中的地址
     * @param receivedId 当前选中的地址id
     */
    public static void navigateIntoAddressManage(Context startContext, boolean selectAddr, long receivedId) {
        // receivedId is sent even when selectAddr is false, so the address list always finds both
        // "fromSelect" and "receivedAddressId".
        Intent intent = new Intent(startContext, AddressManageActivity.class);
        intent.putExtra("fromSelect", selectAddr);
        intent.putExtra("receivedAddressId", receivedId);
        // An Application or Service context has no task to push the new screen onto, so
        // FLAG_ACTIVITY_NEW_TASK lets Android start it in a task; from an Activity the flag is
        // skipped and the screen normally joins the caller's task.
        if (!(startContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startContext.startActivity(intent);
    }

    /**
     * 延期、转班历史
     * @param classType 班级类型
     */
    public static void skipToMyAdjustOrTurnClassHistoryActivity(Context context, int classType) {
        Intent intent = new Intent(context, MyAdjustOrTurnClassHistoryActivity.class);
        // Stored under "class_type", the same key that skipToAdjustClassListActivity writes, so
        // both screens receive the class type under one name.
        intent.putExtra("class_type", classType);
        context.startActivity(intent);
    }

    /**
     * @param classType 班级类型
     */
    public static void skipToAdjustClassListActivity(Context context, int classType) {
        Intent intent = new Intent(context, AdjustClassListActivity.class);
        intent.putExtra("class_type", classType);
        context.startActivity(intent);
    }

    public static void skipToSelectClassActivity(Context context, int sourceType) {
        Intent intent = new Intent(context, SelectClassActivity.class);
        // "source_type" is also written by skipToSelectActivityClassActivity and by the keyword
        // overload of skipToSelectClassActivity, so all three entry points into
        // SelectClassActivity share this key; this overload takes the value straight from the
        // caller.
        intent.putExtra("source_type", sourceType);
        if (!(context instanceof Activity)) {
            // setFlags replaces any flags already on the intent while addFlags merges them; on
            // this freshly built intent both leave only FLAG_ACTIVITY_NEW_TASK, so the two styles
            // used in this class behave the same.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 学员信息
     */
    public static void skipToStudentProfile(Context context) {
        // Opens the list with no extras and without checking the Context, so an Activity is
        // expected.
        context.startActivity(new Intent(context, StudentProfileListActivity.class));
    }

    /**
     * 跳转添加或修改学员
     * @param from 为 true 时附带来源类型
     */
    public static void skipToAddOrEditStudentProfile(Context context, boolean from) {
        Intent intent = new Intent(context, AddOrEditStudentProfileActivity.class);
        // "from_type" is written only when from is true; otherwise the key is absent and the
        // target falls back to whatever default it reads with.
        if (from) {
            intent.putExtra("from_type", 111);
        }
        // A new, blank StudentProfileBean is always sent under "student", the same key the other
        // overload fills with an existing profile, so the target reads its input from one key in
        // both cases.
        StudentProfileBean studentProfileBean = new StudentProfileBean();
        intent.putExtra("student",studentProfileBean);
        context.startActivity(intent);
    }

    /**
     * 跳转添加或修改学员
     */
    public static void skipToAddOrEditStudentProfile(Context context, StudentProfileBean studentProfileBean) {
        // Same target and key as the boolean overload, but the caller's own profile is sent and no
        // "from_type" is ever added.
        Intent intent = new Intent(context, AddOrEditStudentProfileActivity.class);
        intent.putExtra("student",studentProfileBean);
        context.startActivity(intent);
    }

    /**
     * 跳转修改学员昵称
     */
    public static void skipToEditName(BaseActivity startContext, int requestCode, StudentProfileBean studentProfileBean) {
        // The profile goes out under "student" and the reply, if any, comes back to startContext
        // tagged with requestCode, so callers should use distinct codes for the name, school,
        // grade and gender screens to tell results apart.
        Intent intent = new Intent(startContext, EditNameActivity.class);
        intent.putExtra("student",studentProfileBean);
        startContext.startActivityForResult(intent,requestCode);
    }

    /**
     * 跳转就读学校
     */
    public static void skipToEditSchoolActivity(BaseActivity startContext, int requestCode, StudentProfileBean studentProfileBean) {
        // Same result pattern as skipToEditName: the profile goes out under "student" and the
        // answer returns with requestCode.
        Intent intent = new Intent(startContext, EditSchoolActivity.class);
        intent.putExtra("student",studentProfileBean);
        startContext.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转选择城市、区县
     */
    public static void skipToEditSchoolCityAreaActivity(Context startContext) {
        // Opens the city and district picker with plain startActivity and no extras, so no result
        // comes back to the caller through onActivityResult.
        Intent intent = new Intent(startContext, EditSchoolCityAreaActivity.class);
        startContext.startActivity(intent);
    }

    /**
     * 跳转选择学校
     * @param areaId 区县id
     */
    public static void skipToEditSchoolSelectSchoolActivity(Context startContext,int areaId) {
        Intent intent = new Intent(startContext, EditSchoolSelectSchoolActivity.class);
        // areaId is an int, so it travels as an int extra under "area_id" and must be read with
        // getIntExtra; Bundle returns the default rather than the value when an int is read as a
        // long.
        intent.putExtra("area_id",areaId);
        startContext.startActivity(intent);
    }

    /**
     * 跳转修改身份证号
     */
    public static void skipToEditStudentIdCardActivity(BaseActivity startContext, int requestCode, StudentProfileBean studentProfileBean) {
        // Unlike its siblings, this passes requestCode and the profile straight to
        // EditStudentIdCardActivity.start, leaving the choice of extra keys to that method.
        EditStudentIdCardActivity.start(startContext,requestCode,studentProfileBean);
    }

    /**
     * 跳转年级
     */
    public static void skipToSelectGradeActivity(BaseActivity startContext, int requestCode, StudentProfileBean studentProfileBean) {
        Intent intent = new Intent(startContext, SelectGradeActivity.class);
        // Uses the same "student" key as the name, school and gender editors.
        intent.putExtra("student",studentProfileBean);
        startContext.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转性别
     */
    public static void skipToSelectGenderActivity(BaseActivity startContext, int requestCode, StudentProfileBean studentProfileBean) {
        Intent intent = new Intent(startContext, SelectGenderActivity.class);
        intent.putExtra("student",studentProfileBean);
        startContext.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转编辑个人简介页面
     */
    public static void skipToEditUserIntroduction(Context startContext) {
        Intent intent = new Intent(startContext, EditUserIntroductionActivity.class);
        startContext.startActivity(intent);
    }
    /**
     * 跳转订单确认页面
     * @param startContext 上下文
     * @param courseShoppingStr 传过去的JSON
     */
    public static void skipToOrderConfirmActivity(Context startContext, String courseShoppingStr) {
        Intent intent = new Intent(startContext, OrderConfirmActivity.class);
        if (!(startContext instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The order JSON is passed through unparsed as one string under "json", so its format is
        // agreed only between the caller and the confirm screen; nothing here validates it.
        intent.putExtra("json", courseShoppingStr);
        startContext.startActivity(intent);
    }
    /**
     * 跳转参选班级
     * @param startContext 上下文
     * @param activityId 活动id
     * @param studentId 学生id
     * @param courseTypeName 年级名称
     */
    public static void skipToSelectActivityClassActivity(Context startContext, int applyType, long activityId, long studentId,String courseTypeName) {
        // Reuses SelectClassActivity with the caller's applyType under "source_type" plus
        // activity, student and grade extras; courseTypeName is stored under "grade_name", not
        // under "course_type_name" as the keyword overload does.
        Intent intent = new Intent(startContext, SelectClassActivity.class);
        intent.putExtra("source_type", applyType);
        intent.putExtra("activity_id", activityId);
        intent.putExtra("student_id", studentId);
        intent.putExtra("grade_name", courseTypeName);
        if (!(startContext instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startContext.startActivity(intent);
    }

    /**
     * 跳转讲座详情页面
     * @param classId 班级id
     * @param schoolId 校区id
     */
    public static void skipToLectureDetailActivity(Context startActivity, long classId, long schoolId) {
        // classId and schoolId are longs under "class_id" and "school_id", so the reader must use
        // getLongExtra; an int read would fall back to its default.
        Intent intent = new Intent(startActivity, LectureDetailActivity.class);
        intent.putExtra("class_id",classId);
        intent.putExtra("school_id",schoolId);
        if (!(startActivity instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity.startActivity(intent);
    }


    /**
     * 跳转lecture报名页面
     */
    public static void skipToLectureOrderConfirmActivity(Context startContext, String object_json) {
        // Mirrors skipToOrderConfirmActivity, with the same "json" key but a different target
        // screen.
        Intent intent = new Intent(startContext, LectureOrderConfirmActivity.class);
        if (!(startContext instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("json", object_json);
        startContext.startActivity(intent);
    }


    /**
     * 跳转收藏页面
     */
    public static void skipToAttentionActivity(Context activity) {
        // Leaves all launching, including any task flag, to AttentionActivity.start.
        AttentionActivity.start(activity);
    }


    /**
     * 跳转课程详情页面
     */
    public static void skipToClassDetailActivity(Context activity, long classId, String courseName) {
        // This helper and the two after it take the same classId and courseName pair and differ
        // only in which activity's start method receives it.
        ClassDetailActivity.start(activity,classId, courseName);
    }

    /**
     * 跳转连报班课程详情页面
     */
    public static void skipToContinueClassDetail(Context activity, long classId, String courseName) {
        ContinueClassDetailActivity.start(activity,classId, courseName);
    }

    /**
     * 跳转我的班级详情页面
     */
    public static void skipToMyClassDetail(Context activity, long classId, String courseName) {
        AdjustClassDetailActivity.start(activity, classId, courseName);
    }

    /**
     * 跳转直播班课程详情页面
     */
    public static void skipToOnlineClassDetailActivity(Context activity, long classId,boolean isFace,String courseName) {
        // isFace is passed straight to OnlineClassDetailActivity.start along with the class id and
        // course name.
        OnlineClassDetailActivity.start(activity,classId,isFace, courseName);
    }

    /**
     * 跳转到我的购买班课详情页面
     */
    public static void skipToMyPurchaseActivity(Context startContext, long classId, long studentId,CourseType courseType) {
        Intent intent = new Intent(startContext, MyPurchaseClassDetailActivity.class);
        if (!(startContext instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("class_id", classId);
        intent.putExtra("student_id", studentId);
        // courseType is a CourseType object stored through whichever putExtra overload its type
        // fits, so the detail screen must read it back with the matching getter.
        intent.putExtra("course_type", courseType);
        startContext.startActivity(intent);
    }

    /**
     * 显示我的优惠券页面
     * @param activity 上下文
     */
    public static void skipToMyCouponsActivity(Context activity) {
        Intent intent = new Intent(activity, MyCouponsActivity.class);
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /**
     * 显示我的优惠券页面
     * @param activity 上下文
     * @param courseId 课程id
     * @param studentKey 学生key
     */
    public static void skipToUsedMyCouponsActivity(Context activity, long courseId, ArrayList<UseCouponsEventBean> selectCoupons, long studentKey, int enableNum, long seriesActId, BigDecimal realTuitionFee) {
        // courseId goes under "class_id" and studentKey under "student_id", the same key names
        // other helpers here use for class and student ids; enableNum is stored under
        // "has_un_use_coupons".
        Intent intent = new Intent(activity, UsedMyCouponsActivity.class);
        intent.putExtra("class_id",courseId);
        // An ArrayList goes through putExtra's Serializable overload, so every UseCouponsEventBean
        // in the list must be serializable, or marshalling the intent fails when it is started.
        intent.putExtra("used_select_coupons_id",selectCoupons);
        intent.putExtra("student_id",studentKey);
        intent.putExtra("has_un_use_coupons",enableNum);
        intent.putExtra("seriesActId",seriesActId);
        // The fee travels as text from BigDecimal.toString, which keeps the scale, so 99.50
        // arrives as "99.50" and the receiver can rebuild the exact value with new BigDecimal; a
        // null realTuitionFee throws NullPointerException here before the screen is started.
        intent.putExtra("realTuitionFee",realTuitionFee.toString());
        activity.startActivity(intent);
    }
    /**
     * 连续购买列表
     */
    public static void skipToContinueBuyActivity(Context activity) {
        Intent intent = new Intent(activity, ContinueBuyActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 顺延课程
     *
     * @param activity        上下文
     * @param courseId        课程id
     * @param classType       班级类型
     * @param alstudent       学生key
     * @param alreadyTime     已消耗课时
     * @param residueTime     剩余课时
     * @param courseTimeList  超级课表是数据
     * @param orderDetailId   订单详情id
     * @param schoolId        校区id
     */
    public static void skipToAdjustCourseActivity(Context activity, long courseId, int classType, long alstudent, int alreadyTime, int residueTime, ArrayList<CourseTimeSimpleBean> courseTimeList,
                                                  long orderDetailId, long schoolId, String oldCourseType) {
        // Parameter names and keys cross over: classType is stored as "courseType", courseId as
        // "classId", alstudent as "studentId" and oldCourseType as "oldChangeCourseType", so
        // renaming either side without the other breaks what AdjustCourseActivity reads.
        Intent courseIntent = new Intent(activity, AdjustCourseActivity.class);
        courseIntent.putExtra("courseType", classType);
        courseIntent.putExtra("classId", courseId);
        courseIntent.putExtra("studentId", alstudent);
        courseIntent.putExtra("alreadyTime", alreadyTime);
        courseIntent.putExtra("residueTime", residueTime);
        // courseTimeList is sent as a Serializable ArrayList, so each CourseTimeSimpleBean it
        // holds must be serializable.
        courseIntent.putExtra("courseTime", courseTimeList);
        courseIntent.putExtra("orderDetailId", orderDetailId);
        courseIntent.putExtra("schoolId",schoolId);
        courseIntent.putExtra("oldChangeCourseType",oldCourseType);
        activity.startActivity(courseIntent);
    }

    /**
     * 跳转用户信息界面
     */
    public static void skipToUserInformation(Context startActivity) {
        Intent intent = new Intent(startActivity, UserInformationActivity.class);
        startActivity.startActivity(intent);
    }

    /**
     * 打开主界面
     *
     * @param startActivity 上下文
     */
    public static void skipToMainActivity(Context startActivity) {
        Intent mainActivityIntent = new Intent(startActivity, MainActivity.class);
        if (!(startActivity instanceof Activity)) {
            // From a non-Activity context the screen starts with NEW_TASK and CLEAR_TOP, so an
            // existing MainActivity in that task has the activities above it finished; from an
            // Activity no flags are set and the manifest's launch mode alone decides whether a new
            // instance is created.
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        startActivity.startActivity(mainActivityIntent);
    }

    /**
     * 跳转至课表
     *
     * @param activity 上下文
     */
    public static void skipToClassScheduleActivity(Context activity) {
        Intent scheduleActivityIntent = new Intent(activity, NewClassScheduleActivity.class);
        if (!(activity instanceof Activity)) {
            scheduleActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(scheduleActivityIntent);
    }

    /**
     * 跳转修改昵称界面
     *
     * @param activity        上下文
     * @param selfDescription 昵称
     */
    public static void skipToUpdateNickName(Context activity, String selfDescription) {
        // The current nickname goes under "nick_name" as the editor's starting value.
        Intent intent = new Intent(activity, UpdateNickNameActivity.class);
        intent.putExtra("nick_name", selfDescription);
        activity.startActivity(intent);
    }

    /**
     * 跳转修改学历界面
     *
     * @param activity  上下文
     * @param education 学历
     */
    public static void skipToUpdateEducation(Context activity, String education) {
        // The education, occupation and description editors each receive their current value under
        // a key with a "default_" prefix, while the nickname editor uses "nick_name".
        Intent intent = new Intent(activity, UpdateEducationActivity.class);
        intent.putExtra("default_education", education);
        activity.startActivity(intent);
    }

    /**
     * 跳转修改职业界面
     *
     * @param activity   上下文
     * @param occupation 职业
     */
    public static void skipToUpdateOccupation(Context activity, String occupation) {
        Intent intent = new Intent(activity, UpdateOccupationActivity.class);
        intent.putExtra("default_occupation", occupation);
        activity.startActivity(intent);
    }

    /**
     * 跳转修改描述界面
     *
     * @param activity    上下文
     * @param description 描述
     */
    public static void skipToUpdateDescription(Context activity, String description) {
        Intent intent = new Intent(activity, UpdateDescriptionActivity.class);
        intent.putExtra("default_description", description);
        activity.startActivity(intent);
    }

    /**
     * 跳转上传证件照
     */
    public static void skipToFaceRecordActivity(Context startContext) {
        // Same Activity check as the other helpers: a non-Activity context gets
        // FLAG_ACTIVITY_NEW_TASK added.
        Intent intent = new Intent(startContext, FaceRecordActivity.class);
        if (!(startContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startContext.startActivity(intent);
    }

    /**
     * 跳转时光轴
     */
    public static void skipToStoryDetailActivity(Context startActivity, String recordId) {
        // recordId is a String, so it goes under "id" as a string extra and must be read with
        // getStringExtra.
        Intent intent = new Intent(startActivity, StoryDetailActivity.class);
        intent.putExtra("id", recordId);
        if (!(startActivity instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity.startActivity(intent);
    }


    /**
     * 尝试打开地图页面
     * @return 启动失败时返回 false
     */
    public static boolean skipToMapActivity(Context context, String schoolname, String latitude, String longitude) {
        // Any exception thrown while building or starting the intent, such as
        // ActivityNotFoundException, is caught and its stack trace printed, and false is returned
        // so the caller can react; true only means startActivity returned without throwing.
        try {
            Intent intent = new Intent(context, MapActivity.class);
            intent.putExtra("schoolname", schoolname);
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 跳转设置
     */
    public static void skipToSetting(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    public static void skipToNotificationMessageActivity(Context startActivity) {
        Intent intent = new Intent(startActivity, NotificationMessageActivity.class);
        if (!(startActivity instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity.startActivity(intent);
    }

    /**
     * 跳转至我的班级
     */
    public static void skipToMyClassActivity(Context context) {
        context.startActivity(new Intent(context, MyClassActivity.class));
    }

    /**
     * 跳转至我的金币
     */
    public static void skipToMyGoldCoinActivity(Context context) {
        context.startActivity(new Intent(context, MyGoldCoinActivity.class));
    }

    /**
     * type is forwarded unchanged, together with the recorded-video parameters, to
     * NewRecordedActivity.launch.
     */
    public static void skipToThreeScreenRecode(Context startActivity, TapedVideoParam param, int type) {
        NewRecordedActivity.launch(startActivity, param, type);
    }

    /**
     * 跳转保存订单页面
     */
    public static void skipToThirdPayActivity(Context context,String saveOrderData) {
        // The order data string goes under "saveOrderData" with no task flag, so an Activity
        // context is expected.
        Intent intent = new Intent(context, ThirdPayActivity.class);
        intent.putExtra("saveOrderData",saveOrderData);
        context.startActivity(intent);
    }


    /**
     * 跳转订单详情页面
     */
    public static void skipToOrderDetailActivity(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // The key comes from OrderDetailActivity.EXTRA_ORDER_ID, so if the reader uses the same
        // constant, renaming it keeps both sides in step.
        intent.putExtra(OrderDetailActivity.EXTRA_ORDER_ID, orderId);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转订单列表页面
     */
    public static void skipToOrderListActivity(Context context) {
        Intent intent = new Intent(context, OrderListActivity.class);
        context.startActivity(intent);
    }

    /**
     * @param goodsId   礼品id
     * @param isExchange 是否兑换成功
     */
    public static void skipToGoldGoodsBuyFinishActivity(Context context, long goodsId,boolean isExchange) {
        // goodsId and isExchange go straight to GoldGoodsBuyFinishActivity.start; the goods id is
        // a long here, while skipToGoldGoodsDetailActivity takes it as a String.
        GoldGoodsBuyFinishActivity.start(context,goodsId,isExchange);

    }
    public static void skipToSelectCityActivity(Context context, int formType){
        Intent intent = new Intent(context, SelectCityActivity.class);
        // formType goes under SelectCityActivity.EXTRA_FORM_TYPE; no task flag is set, so an
        // Activity context is expected.
        intent.putExtra(SelectCityActivity.EXTRA_FORM_TYPE, formType);
        context.startActivity(intent);
    }


    /**
     * 跳转金币商城
     *
     * @param shopType  商品类型
     * @param shopTitle 商城标题
     */
    public static void skipToGoldShopActivity(Context context, String shopType,String shopTitle) {
        // shopType and shopTitle are both strings passed in order to GoldShopActivity.start, so
        // swapping them still compiles but sends the wrong values.
        GoldShopActivity.start(context,shopType,shopTitle);
    }
    public static void skipToSelectCourseTimeActivity(Context context, long classId, long studentId, int alreadyTime, int residueTime, long orderId,long schoolId) {
        Intent intent = new Intent(context, SelectCourseTimeActivity.class);
        // Every key comes from SelectCourseTimeActivity's own constants; this carries much of the
        // same data as skipToAdjustCourseActivity, but under those constants rather than that
        // method's literal keys.
        intent.putExtra(SelectCourseTimeActivity.EXTRA_CLASS_ID, classId);
        intent.putExtra(SelectCourseTimeActivity.EXTRA_STUDENT_ID, studentId);
        intent.putExtra(SelectCourseTimeActivity.EXTRA_ALREADY_TIME, alreadyTime);
        intent.putExtra(SelectCourseTimeActivity.EXTRA_RESIDUE_TIME, residueTime);
        intent.putExtra(SelectCourseTimeActivity.EXTRA_ORDER_ID, orderId);
        intent.putExtra(SelectCourseTimeActivity.EXTRA_SCHOOL_ID, schoolId);
        context.startActivity(intent);
    }

    public static void skipToGoldGoodsDetailActivity(Context context, String goodsId) {
        GoldGoodsDetailActivity.start(context, goodsId);
    }

    /**
     * 跳转表情包详情
     */
    public static void skipToEmojiPackageDetailActivity(Context context, GoldGoodsBean.ValueBean.EmoticonInfoBean emoticonInfo) {
        // The emoticon info object is passed whole to EmojiPackageDetailActivity.start.
        EmojiPackageDetailActivity.start(context, emoticonInfo);
    }

    /**
     * 跳转到教师主页
     *
     * @param teacherId 教师id
     */
    public static void skipToTeacherDetailActivity(Context context, long teacherId) {
        Intent intent = new Intent(context, TeacherDetailActivity.class);
        // teacherId is a long under "teacher_id"; a non-Activity context gets
        // FLAG_ACTIVITY_NEW_TASK.
        intent.putExtra("teacher_id", teacherId);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 附近的校区页面
     */
    public static void skipToNearbySchoolActivity(Context context) {
        Intent intent = new Intent(context, NearbySchoolActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 详情
     */
    public static void skipToNearbySchoolDetailActivity(Context context, long schoolId) {
        Intent intent = new Intent(context, NearbySchoolDetailActivity.class);
        // schoolId is stored under "school_id", the same key name the lecture detail helper uses.
        intent.putExtra("school_id", schoolId);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转购物车
     */
    public static void skipToShoppingCartActivity(Context context) {
        Intent intent = new Intent(context, ShopCardActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转至添加或编辑地址页面
     *
     * @param context              上下文
     * @param menuClickItem        地址id
     * @param receiverName         收货人名字
     * @param mobile               收货人电话
     * @param defaultFlag          是否默认
     * @param detailArea           省，市，区
     * @param receiverAddress      街道地址
     * @param hasAddress           是否有地址列表进来的
     */
    public static void navigateIntoAddOrEditAddress(Context context,
                                                    long menuClickItem,
                                                    String receiverName,
                                                    String mobile,
                                                    int defaultFlag,
                                                    String detailArea,
                                                    String receiverAddress,
                                                    boolean hasAddress) {
        Intent intent = new Intent(context, AddOrEditAddressActivity.class);
        // addressId and defaultFlag are always written, whatever the other arguments hold.
        intent.putExtra("addressId", menuClickItem);
        // TextUtils.isEmpty is true for both null and "", so an empty name, phone, area or street
        // leaves its key out entirely and the editor reads null from getStringExtra; for example,
        // receiverName "" produces no "receiverName" extra.
        if (!TextUtils.isEmpty(receiverName)) {
            intent.putExtra("receiverName", receiverName);
        }
        if (!TextUtils.isEmpty(mobile)) {
            intent.putExtra("mobile", mobile);
        }
        intent.putExtra("defaultFlag", defaultFlag);
        if (!TextUtils.isEmpty(detailArea)) {
            intent.putExtra("detailArea", detailArea);
        }
        if (!TextUtils.isEmpty(receiverAddress)) {
            intent.putExtra("receiverAddress", receiverAddress);
        }
        // hasAddress is stored under the key "nothasAddress", and the reader must use that exact
        // key.
        intent.putExtra("nothasAddress", hasAddress);
        context.startActivity(intent);
    }

    /**
     * 注销
     */
    public static void skipToCancelUserActivity(Context context) {
        CancelUserActivity.start(context);
    }

    /**
     * 跳转登录
     */
    public static void skipToUserLoginActivity(Context context) {
        // An Activity context goes through OneKeyLogin.newInstance(...).skipToLogin(); any other
        // context falls back to opening UserLoginActivity directly.
        if (context instanceof Activity) {
            OneKeyLogin.newInstance((Activity) context).skipToLogin();
        } else {
            // This branch runs only for non-Activity contexts, so FLAG_ACTIVITY_NEW_TASK is always
            // added before the start.
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * 跳转找回密码页面
     *
     * @param findType 找回方式
     */
    public static void skipToUserRetrievePasswordActivity(int findType, Context context) {
        // findType comes before the context, unlike the other helpers, and is sent under
        // "find_type".
        Intent intent = new Intent(context, UserRetrievePasswordActivity.class);
        intent.putExtra("find_type", findType);
        context.startActivity(intent);
    }


    /**
     * 跳转用户设置密码页面
     */
    public static void skipToUserSetPasswordActivity(Context startActivity) {
        Intent intent = new Intent(startActivity, UserSetPasswordActivity.class);
        startActivity.startActivity(intent);
    }

    /**
     * 跳转用户修改密码页面
     */
    public static void skipToUserSetNewPasswordActivity(Context startActivity) {
        // This overload sends no extras, so the password screen sees neither "setPasswordByMobile"
        // nor "mobile" and uses its own defaults.
        Intent intent = new Intent(startActivity, UserUpdatePasswordActivity.class);
        startActivity.startActivity(intent);
    }

    /**
     * 跳转用户修改密码页面
     *
     * @param mobilePhone   手机号
     */
    public static void skipToUserSetNewPasswordActivity(Context startActivity, boolean passwordByMobile, String mobilePhone) {
        Intent intent = new Intent(startActivity, UserUpdatePasswordActivity.class);
        // passwordByMobile and mobilePhone go under "setPasswordByMobile" and "mobile"; "mobile"
        // is also the key the address editor receives a phone number under, on a different screen.
        intent.putExtra("setPasswordByMobile", passwordByMobile);
        intent.putExtra("mobile", mobilePhone);
        startActivity.startActivity(intent);
    }

    /**
     * 跳转反馈页面
     *
     * @param context Context
     */
    public static void skipToFeedbackActivity(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * 跳转图片浏览页
     *
     * @param context Context
     * @param images  图片列表
     */
    public static void skipToPreviewActivity(Context context, ArrayList<ImageBean> images) {
        Intent intent = new Intent(context, PreviewActivity.class);
        // putParcelableArrayListExtra accepts only lists of Parcelable items, so ImageBean must be
        // Parcelable for this to compile; the receiver reads the list back with
        // getParcelableArrayListExtra("preview_images").
        intent.putParcelableArrayListExtra("preview_images", images);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * 跳转到网络链接
     */
    public static void skipToWebViewActivity(Context startActivity, String title, String webUrl) {
        // Defaults isShowRightBtn to true, so callers of this shorter form always get the
        // right-hand button shown.
        skipToWebViewActivity(startActivity, title, webUrl, true);
    }

    /**
     * 跳转到网络链接
     * @param startActivity 上下文
     * @param title 标题
     * @param webUrl 要跳转的URL
     * @param isShowRightBtn 右上角按钮是否显示
     */
    public static void skipToWebViewActivity(Context startActivity, String title, String webUrl, boolean isShowRightBtn) {
        Intent intent = new Intent(startActivity, CustomWebViewActivity.class);
        // "BUNDLE_CUSTOM_WEBKIT_URL" is also the key skipToVideoWebViewActivity uses, so both web
        // screens receive the address under one key name; the title and button flag go only to the
        // custom web screen.
        intent.putExtra("BUNDLE_CUSTOM_WEBKIT_TITLE", title);
        intent.putExtra("BUNDLE_CUSTOM_WEBKIT_URL", webUrl);
        intent.putExtra("SHOW_RIGHT_BTN",isShowRightBtn);
        if (!(startActivity instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity.startActivity(intent);
    }

    public static void skipToVideoWebViewActivity(Context startActivity, String webUrl) {
        Intent intent = new Intent(startActivity, VideoWebViewActivity.class);
        intent.putExtra("BUNDLE_CUSTOM_WEBKIT_URL", webUrl);
        if (!(startActivity instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity.startActivity(intent);
    }
    /**
     * 金币兑换记录
     */

    public static void skipToGoldExchangeRecordActivity(Context context){
        GoldExchangeRecordActivity.start(context);
    }

    /**
     * 金币使用记录
     */
    public static void skipToChangeRecordActivity(Context context){
        Intent intent = new Intent(context,ChangeRecordActivity.class);
        context.startActivity(intent);
    }


    /**
     * 进入直播
     */
    public static void skipToSmallOnlineLiveActivity(Context startActivity, SplitInteractive interactive,int type) {
        // The type is handed through unchanged to SmallOnlineLiveActivity.start.
        SmallOnlineLiveActivity.start(startActivity, interactive, type);
    }

    /**
     * 进入连报直播
     */
    public static void skipToThreeInteractionLive(Context startActivity, SplitInteractive interactive,int type){
        // type is forwarded unchanged, with the interactive data, to
        // MultiLiveActivity.startLiveActivity rather than a start method.
        MultiLiveActivity.startLiveActivity(startActivity,interactive,type);
    }

    /**
     * 进入正常直播
     */
    public static void skipToFaceLiveActivity(Context startActivity,NormalLive normalLive){
        FaceLiveActivity.start(startActivity,normalLive);
    }

    /**
     * 进入正常录播
     */
    public static void skipToFaceVideoActivity(Context startActivity, TapedVideoParam param){
        FaceVideoActivity.start(startActivity,param);
    }

    /**
     * orderDetailId is a String here, while skipToAdjustCourseActivity carries its order detail id
     * as a long.
     */
    public static void skipToRefundDetailActivity(Context context, String orderDetailId) {
        RefundDetailActivity.start(context,orderDetailId);
    }

    /**
     * 跳转支付完成页面
     */
    public static void skipToPayFinishActivity(Context startActivity, String mid, String tid, String exchangePayCode, String orderCode, String totalAmount) {
        Intent intent = new Intent(startActivity, PayFinishActivity.class);
        // All five values are plain strings keyed by PayFinishActivity's own EXTRA_ constants, so
        // totalAmount stays text and its formatting is up to the caller; no task flag is set, so
        // an Activity context is expected.
        intent.putExtra(PayFinishActivity.EXTRA_MID, mid);
        intent.putExtra(PayFinishActivity.EXTRA_TID, tid);
        intent.putExtra(PayFinishActivity.EXTRA_PAY_CODE, exchangePayCode);
        intent.putExtra(PayFinishActivity.EXTRA_ORDER_CODE, orderCode);
        intent.putExtra(PayFinishActivity.EXTRA_TOTAL_AMOUNT, totalAmount);
        startActivity.startActivity(intent);
    }

    public static void skipToSelectClassActivity(Context startActivity, String keyWords, String courseTypeName){
        Intent intent = new Intent(startActivity, SelectClassActivity.class);
        // Fixes "source_type" at 2 for this keyword entry, with the keywords and course type name
        // under "key_words" and "course_type_name".
        intent.putExtra("source_type", 2);
        intent.putExtra("key_words",keyWords);
        intent.putExtra("course_type_name",courseTypeName);
        if (!(startActivity instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity.startActivity(intent);
    }

}
