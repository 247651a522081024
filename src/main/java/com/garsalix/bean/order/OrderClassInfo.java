/*
 * One class line of an order, with schedule, teachers, student, BigDecimal fee parts, coupons and
 * refund fields. Every field is public except the single selected coupon, which sits behind
 * getCoupon and setCoupon.
 */
package com.garsalix.bean.order;

import com.garsalix.bean.TeacherIconBean;
import com.garsalix.bean.my.CourseType;
import com.garsalix.bean.my.MyCouponsListBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * @desc 订单班级信息
 */
public class OrderClassInfo {

  public long activityId;
  public BigDecimal activityMoney;
  public int activityType;
  //地址
  public String address;
  public List<TeacherIconBean> assistantTeacherList;
  public String campusName;
  public String classDateEndTime;
  public String classDateStartTime;
  public long classId;
  public BigDecimal classPrice;
  public String className;
  public String classTimeName;
  public String courseNum;
  public int courseSeries;
  public int courseTypeCode;
  //权益费
  public BigDecimal entryFee;
  public long studentId;
  public String studentName;
  public List<TeacherIconBean> teacherList;
  public String teacherName;
  //学费
  public BigDecimal tuitionFee;

  public BigDecimal jointEnrollFee;

  //时间段
  public int timeCode;
  public int numLimit;
  //上课日
  public String weekName;
  //优惠券
  private MyCouponsListBean coupon;
  public List<MyCouponsListBean> couponList;
  //是否可用该抵用券
  public int isAvailiable;
  //校园费
  public BigDecimal schoolFee;
  //折扣后价格
  public BigDecimal orderMoney;
  //总价格
  public BigDecimal originalMoney;
  public BigDecimal discountMoney;
  //付款金额
  public BigDecimal toPayFee;
  //课程对应的id
  public long id;
  //标签列表
  public List<String> tagList;
  public String headPic;
  public String subjectName;

  public int playType;
  public int occupation;
  public String refundId;
  public int refundButtonStatus;

  /**
   * The chosen coupon is private, unlike couponList, so it is read and replaced only through this
   * getter and setCoupon.
   */
  public MyCouponsListBean getCoupon() {
    return coupon;
  }

  public void setCoupon(MyCouponsListBean coupon) {
    this.coupon = coupon;
  }
  /**
   * Recomputed on each call from two codes: any courseSeries other than 3 gives FACE_COURSE; with
   * series 3, courseTypeCode 4 gives CHAIR_COURSE and any other code gives ONLINE_COURSE. Example:
   * series 1 with code 4 gives FACE_COURSE, because the type code only matters under series 3.
   */
  public CourseType getCourseType() {
    if (courseSeries != 3) {
      return CourseType.FACE_COURSE;
    } else {
      if (courseTypeCode != 4) {
        return CourseType.ONLINE_COURSE;
      } else {
        return CourseType.CHAIR_COURSE;
      }
    }
  }

}
