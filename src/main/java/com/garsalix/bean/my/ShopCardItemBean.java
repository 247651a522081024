/*
 * Represents one shopping-cart entry for a class. The raw fields arrive from the server, and the
 * getters turn prices into display strings and status codes into flags, labels and a course type.
 * Prices are BigDecimal and are formatted with DecimalFormat("#"), which prints no decimals. Some
 * getters truncate with intValue first, while others let the formatter round half-even, so the
 * same price can display differently. ShopCardListBean.getShopCardItemList writes the grouping
 * fields (itemBgType, hasShowUnitCLass, the shared offer text and jointId) onto each item before
 * it is shown.
 */
package com.garsalix.bean.my;

import com.google.gson.annotations.SerializedName;
import com.garsalix.bean.TeacherIconBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class ShopCardItemBean {

    /**
     * Truncates classPrice toward zero and clamps negatives to 0, with no currency sign. For
     * example, 199.9 gives "199" and -5 gives "0". classPrice must be non-null.
     */
    public String getLimitPrice() {
        DecimalFormat df = new DecimalFormat("#");
        String result = new StringBuilder().append("").append(df.format(classPrice.intValue() < 0 ? 0 : classPrice
                .intValue())).toString();
        if (result.equals("")) {
            result = "0";
        }
        return result;
    }

    public String getOldPrice() {
        DecimalFormat df = new DecimalFormat("#");
        // Formats the BigDecimal directly, so it rounds half-even instead of truncating. For
        // example, 199.6 gives "¥200" and 198.5 gives "¥198".
        String result = "\u00A5" + new StringBuilder().append(df.format(classPrice)).toString();
        // Status 3 overrides the price with "¥0", but only after the format above has already run
        // on classPrice.
        if (classStatus == 3) {
            return "\u00A50";
        }
        if (result.equals("\u00A5")) {
            result = "\u00A50";
        }
        return result;
    }

    public BigDecimal getPrice() {
        return classPrice;
    }

    public String getNowPrice() {
        DecimalFormat df = new DecimalFormat("#");
        // Each amount is truncated before the subtraction, so 199.9 minus 20.5 becomes 199 - 20 =
        // 179. A discount larger than the price clamps the result to "0". discountAmount must also
        // be non-null.
        int nowPrice = classPrice.intValue() - discountAmount.intValue();
        String result = new StringBuilder().append("").append(df.format(nowPrice < 0 ? 0 : nowPrice)).toString();
        // Status 3 returns a plain "0", without the ¥ sign that getOldPrice adds in the same case.
        if (classStatus == 3) {
            return "0";
        }
        if (result.equals("")) {
            result = "0";
        }
        return result;
    }

    /**
     * 获取原价
     *
     * @return
     */
    public String getOriginalMoney() {
        DecimalFormat df = new DecimalFormat("#");
        // Joint-enrolled items (isPart) show classPrice, and all others show originalMoney. Both
        // are rounded half-even.
        String result = "\u00A5" + (isPart ? df.format(classPrice) : df.format(originalMoney));//返回的原价，没有优惠
        if (result.equals("\u00A5")) {
            result = "\u00A50";
        }
        return result;
    }

    public void setOriginalMoney(BigDecimal originalMoney) {
        this.originalMoney = originalMoney;
    }


    public String getTitle() {
        return className;
    }

    public String getSubject() {
        return subjectName;
    }

    public long getStduentId() {
        return studentId;
    }

    public long getClassId() {
        return classId;
    }

    public String getStudentName() {
        return studentName;
    }

    public long getCartId() {
        return cartId;
    }

    public String getSchoolName() {
        return campusName;
    }

    public String getTeacherIconUrl() {
        return headPic;
    }

    public String getTeacherName() {
        return teacherName;
    }

    /**
     * Two spaces separate the weekday and the time-slot name; a null part prints as "null".
     */
    public String getTime() {
        return weekName + "  " + classTimeName;
    }

    public String getStartAndEndTime() {
        return startTime + "-" + endTime;
    }

    public String getCourseSignStartTimeTip() {
        return courseSignStartTimeTip;
    }

    public void setCourseSignStartTimeTip(String courseSignStartTimeTip) {
        this.courseSignStartTimeTip = courseSignStartTimeTip;
    }

    /**
     * Maps classStatus to a Chinese label for statuses 2, 3, 0 and 6. Any other status, including
     * 1, gives an empty string.
     */
    public String invalidReason() {
        String reason = "";
        switch (classStatus) {
            case 2:
                reason = "已下架";
                break;
            case 3:
                reason = "已结课";
                break;
            case 0:
                reason = "待上架";
                break;
            case 6:
                reason = "已满班";
                break;
            default:
                break;
        }
        return reason;
    }

    /**
     * Valid only when flagStatus is exactly 1; any other value counts as expired.
     */
    public boolean isValid() {
        return flagStatus == 1;
    }

    public boolean isChoose() {
        return cartStatus == 1;
    }

    /**
     * Stores the choice as 1 or 0 in cartStatus, so isChoose reads back the same boolean.
     */
    public void setChoose(boolean isChoose) {
        cartStatus = isChoose ? 1 : 0;
    }

    public boolean isSignUp() {
        return isSignUp;
    }

    public boolean isResubmit() {
        return isResubmit;
    }

    /**
     * Same rule as SelectClassTimeResult. A courseSeries other than 3 is FACE_COURSE; otherwise
     * courseTypeCode 4 is CHAIR_COURSE and any other code is ONLINE_COURSE.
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


    public void setClassPartPrice(BigDecimal classPartPrice) {
        this.classPartPrice = classPartPrice;
    }

    public String getClassPartPrice() {
        DecimalFormat df = new DecimalFormat("#");
        // Rounds the joint-part price half-even with no currency sign, so 99.5 gives "100".
        // classPartPrice must be set.
        String result = new StringBuilder().append("").append(df.format(classPartPrice)).toString();
        if (result.equals("")) {
            result = "0";
        }
        return result;
    }

    /**
     * 订单流水ID
     */
    public long cartId;

    /**
     * 是否是联报课：0：否 1：是
     */
    public boolean isPart;

    /**
     * 学生ID
     */
    public long studentId;

    /**
     * 用户ID
     */
    public long userId;

    /**
     * 活动ID
     */
    public long activityId;

    /**
     * 系列课ID
     */
    public long jointId;

    /**
     * 年级ID
     */
    public long gradeId;

    /**
     * 班组ID
     */
    public long classId;

    /**
     * 报名时间
     */
    public String createTime;

    /**
     * 班级名称
     */
    public String className;

    /**
     * 年级名称
     */
    public String gradeName;

    /**
     * 学生名称
     */
    public String studentName;

    /**
     * 老师名称
     */
    public String teacherName;

    /**
     * 校区名称
     */
    public String campusName;

    /**
     * 科目名称
     */
    public String subjectName;

    /**
     * 班组 状态（0：待上架；1：报名中； 2：已满员; 3：已结课 ；4 ：已取消；5 ：正常结束 6 提前结课）
     */
    public int classStatus;

    /**
     * 加入类型 0:单班组加入 1：系列课加入
     */
    public int joinType;

    /**
     * 班组原始价格
     */
    public BigDecimal classPrice;

    /**
     * 联报部分价格
     */
    public BigDecimal classPartPrice;

    /**
     * 课程系列 1是面授课，3是直播班
     */
    private int courseSeries;

    /**
     * 课程类型(3-电脑直播 4-手机直播)
     */
    private int courseTypeCode;

    /**
     * 班组人数限制
     */
    public long numLimit;

    /**
     * banner图
     */
    public String headPic;

    /**
     * 活动类型:  1）双12    2）圣诞   3)        新年  4）满60减   5）系列课
     */
    public int activityType;

    /**
     * 活动标题
     */
    public String activityTitle;

    /**
     * 教师icon
     */
    public List<TeacherIconBean> teacherList;

    /**
     * 助教列表
     */
    public List<TeacherIconBean> assistantTeacherList;

    /**
     * 优惠金额
     */
    public BigDecimal discountAmount;

    /**
     * 当前流水状态 0：过期 1：有效
     */
    public int flagStatus;

    /**
     * 购物车状态 1：选中 0：未选中
     */
    public int cartStatus;

    /**
     * 学段
     */
    public int occupation;

    /**
     * 上课时间描述
     */
    public String timeName;

    /**
     * 上课时段名称
     */
    public String classTimeName;

    /**
     * 上课周几描述
     */
    public String weekName;

    /**
     * 开始上课时间
     */
    public String startTime;

    /**
     * 结束上课时间
     */
    public String endTime;

    /**
     * 系列课：0：否 1：是
     */
    public boolean isLimitTime;

    /**
     * 系列课优惠
     */
    public boolean highestDiscount;

    /**
     * 标签数组
     */
    public List<String> tagList;

    /**
     * 几人以上减金额
     */
    public int maxDiscountCount;

    /**
     * 满多少人减金额
     */
    public int needCount;

    /**
     * 警告消息
     */
    public String warnMessage;

    /**
     * 上课方式 0:未知 1：直播 2已直播+录播,3,录播
     */
    public int playType;

    /**
     * 是否选满系列课
     */
    public boolean hasShowUnitCLass;

    /**
     * 是否已经报过名
     */
    private boolean isSignUp;

    /**
     * 用于保存不同联报样式的东西
     */
    public CardItemBackgroundType itemBgType;

    /**
     * 是否重修
     */
    private boolean isResubmit;

    /**
     * 原价
     */
    private BigDecimal originalMoney;

    /**
     * 上课时间开始的提示
     */
    @SerializedName("startTimeStr")
    private String courseSignStartTimeTip;

    /**
     * Where an item sits in its joint group when rendered: ONLY for a lone item, TOP for the
     * first, BOTTOM for the last and NONE for items in between.
     * ShopCardListBean.getShopCardItemList assigns these values.
     */
    public enum CardItemBackgroundType {
        TOP_TYPE,
        BOTTOM_TYPE,
        ONLY_TYPE,
        NONE_TYPE
    }
}
