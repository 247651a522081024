/*
 * Extends BaseData with a private value holding one RefundDetail, reached through getValue and
 * setValue. RefundDetail describes a single refund: ids and codes tying it to an order line, the
 * refund step and its message, the student and teachers, a BigDecimal refund total with class,
 * entry and school fee parts, the refunded course count and the reason. Every private field has a
 * plain getter and setter. courseSeries and courseTypeCode are public with neither, and
 * getCourseType reads them.
 */
package com.garsalix.bean.order;

import com.garsalix.bean.TeacherIconBean;
import com.garsalix.bean.my.CourseType;
import com.garsalix.common.base.BaseData;

import java.math.BigDecimal;
import java.util.List;

public class RefundDetailBean extends BaseData {

  /**
   * Null until set; getValue hands back this same RefundDetail object, so changes made through it
   * show up here.
   */
  private RefundDetail value;

  public RefundDetail getValue() {
    return value;
  }

  public void setValue(RefundDetail value) {
    this.value = value;
  }

  public static class RefundDetail {

    /**
     * Starts at 11 instead of the int default 0, so a new instance reports 11 from getRefundStep
     * until the value is replaced.
     */
    private int refundStep=11;
    private String refundStepMessage;
    /**
     * orderDetailId is a long here but an int in RefundListBean.ListBean; refundId below is a
     * String here but a long in ListBean and in RefundSaveBean.RefundBean.
     */
    private long orderDetailId;
    private String refundId;
    /**
     * orderCode is a String, as in OrderStatusData, whereas OrderDetailData and SaveOrderData use
     * a long.
     */
    private String orderCode;
    private String refundCode;
    /**
     * Public and without accessors, unlike its neighbours; getCourseType is the only method here
     * that reads this field and courseTypeCode.
     */
    public int courseSeries;
    /**
     * courseNum is a long here, an int in RefundListBean.ListBean and OrderSaveParams, and a
     * String in OrderClassInfo.
     */
    private long courseNum;
    public int courseTypeCode;
    private String className;
    private String studentName;
    private long teacherId;
    private String teacherName;
    /**
     * BigDecimal amounts stay null until assigned, so arithmetic on what the getters return needs
     * a null check first.
     */
    private BigDecimal refundMoney;
    private BigDecimal paymentMoney;
    private String createTime;
    private String teacherHeadImage;
    /**
     * The fee parts are stored independently of refundMoney; no method in this class sums them or
     * compares them with it.
     */
    private BigDecimal refundClassFee;
    private BigDecimal refundEntryFee;
    private BigDecimal refundSchoolFee;
    private long refundCourseCount;
    private long reasonId;
    private String reasonContent;
    private String courseSeriesLabel;
    /**
     * Both lists are held by reference: the getters return the stored list and the setters keep
     * the caller's list, without copying.
     */
    private List<TeacherIconBean> appTeacherList;
    private List<TeacherIconBean> assistantTeacherList;

    public List<TeacherIconBean> getAppTeacherList() {
      return appTeacherList;
    }

    public List<TeacherIconBean> getAssistantTeacherList() {
      return assistantTeacherList;
    }

    public String getClassName() {
      return className;
    }

    public long getCourseNum() {
      return courseNum;
    }

    public String getCourseSeriesLabel() {
      return courseSeriesLabel;
    }

    /**
     * Recomputed on every call: any courseSeries other than 3 gives FACE_COURSE; with series 3,
     * courseTypeCode 4 gives CHAIR_COURSE and any other code gives ONLINE_COURSE. Example: series
     * 3 with code 1 gives ONLINE_COURSE.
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


    public String getCreateTime() {
      return createTime;
    }

    public String getOrderCode() {
      return orderCode;
    }

    public long getOrderDetailId() {
      return orderDetailId;
    }

    public BigDecimal getPaymentMoney() {
      return paymentMoney;
    }

    public String getReasonContent() {
      return reasonContent;
    }

    public long getReasonId() {
      return reasonId;
    }

    public BigDecimal getRefundClassFee() {
      return refundClassFee;
    }

    public String getRefundCode() {
      return refundCode;
    }

    public long getRefundCourseCount() {
      return refundCourseCount;
    }

    public BigDecimal getRefundEntryFee() {
      return refundEntryFee;
    }

    public String getRefundId() {
      return refundId;
    }

    public BigDecimal getRefundMoney() {
      return refundMoney;
    }

    public BigDecimal getRefundSchoolFee() {
      return refundSchoolFee;
    }

    public int getRefundStep() {
      return refundStep;
    }

    public String getRefundStepMessage() {
      return refundStepMessage;
    }

    public String getStudentName() {
      return studentName;
    }

    public String getTeacherHeadImage() {
      return teacherHeadImage;
    }

    public long getTeacherId() {
      return teacherId;
    }

    public String getTeacherName() {
      return teacherName;
    }

    public void setAppTeacherList(List<TeacherIconBean> appTeacherList) {
      this.appTeacherList = appTeacherList;
    }

    public void setAssistantTeacherList(List<TeacherIconBean> assistantTeacherList) {
      this.assistantTeacherList = assistantTeacherList;
    }

    public void setClassName(String className) {
      this.className = className;
    }

    public void setCourseNum(long courseNum) {
      this.courseNum = courseNum;
    }

    public void setCourseSeriesLabel(String courseSeriesLabel) {
      this.courseSeriesLabel = courseSeriesLabel;
    }

    public void setCreateTime(String createTime) {
      this.createTime = createTime;
    }

    public void setOrderCode(String orderCode) {
      this.orderCode = orderCode;
    }

    public void setOrderDetailId(long orderDetailId) {
      this.orderDetailId = orderDetailId;
    }

    public void setPaymentMoney(BigDecimal paymentMoney) {
      this.paymentMoney = paymentMoney;
    }

    public void setReasonContent(String reasonContent) {
      this.reasonContent = reasonContent;
    }

    public void setReasonId(long reasonId) {
      this.reasonId = reasonId;
    }

    public void setRefundClassFee(BigDecimal refundClassFee) {
      this.refundClassFee = refundClassFee;
    }

    public void setRefundCode(String refundCode) {
      this.refundCode = refundCode;
    }

    public void setRefundCourseCount(long refundCourseCount) {
      this.refundCourseCount = refundCourseCount;
    }

    public void setRefundEntryFee(BigDecimal refundEntryFee) {
      this.refundEntryFee = refundEntryFee;
    }

    public void setRefundId(String refundId) {
      this.refundId = refundId;
    }

    public void setRefundMoney(BigDecimal refundMoney) {
      this.refundMoney = refundMoney;
    }

    public void setRefundSchoolFee(BigDecimal refundSchoolFee) {
      this.refundSchoolFee = refundSchoolFee;
    }

    /**
     * Stores any int as given, negative values included, and replaces the initial 11.
     */
    public void setRefundStep(int refundStep) {
      this.refundStep = refundStep;
    }

    public void setRefundStepMessage(String refundStepMessage) {
      this.refundStepMessage = refundStepMessage;
    }

    public void setStudentName(String studentName) {
      this.studentName = studentName;
    }

    public void setTeacherHeadImage(String teacherHeadImage) {
      this.teacherHeadImage = teacherHeadImage;
    }

    public void setTeacherId(long teacherId) {
      this.teacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
      this.teacherName = teacherName;
    }
  }
}
