/*
 * Carries a chosen coupon id together with the class, student and series activity ids it goes
 * with, as one Serializable object. Each field's Gson serialized name equals its field name, and
 * all four have plain getters and setters with no checks. Unset ids stay at the long default of 0.
 */
package com.garsalix.bean.my;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 优惠券列表传递 Bean
 */
public class UseCouponsEventBean implements Serializable {
  //选择的优惠券Id
  @SerializedName(value = "selectCouponsId")
  public long selectCouponsId;
  //课程Id
  @SerializedName(value = "classId")
  public long classId;
  //相应学生的id
  @SerializedName(value = "studentId")
  public long studentId;

  public long getClassId() {
    return classId;
  }

  public long getSelectCouponsId() {
    return selectCouponsId;
  }
  /**
   * Declared among the getters but serialized under "seriesActId" like the other ids.
   */
  @SerializedName(value = "seriesActId")
  public long seriesActId;

  public long getSeriesActId() {
    return seriesActId;
  }
  public long getStudentId() {
    return studentId;
  }

  public void setClassId(long classId) {
    this.classId = classId;
  }

  public void setSelectCouponsId(long selectCouponsId) {
    this.selectCouponsId = selectCouponsId;
  }

  public void setSeriesActId(long seriesActId) {
    this.seriesActId = seriesActId;
  }

  public void setStudentId(long studentId) {
    this.studentId = studentId;
  }



  /**
   * Prints all four ids in declaration order, for logging or debugging.
   */
  @Override
  public String toString() {
    return "UseCouponsEventBean{" +
        "selectCouponsId=" + selectCouponsId +
        ", classId=" + classId +
        ", studentId=" + studentId +
        ", seriesActId=" + seriesActId +
        '}';
  }
}
