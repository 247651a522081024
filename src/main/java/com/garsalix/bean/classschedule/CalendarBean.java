/*
 * One calendar day, given as date strings and a Date, plus flags for selection, course display and
 * validity.
 */
package com.garsalix.bean.classschedule;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CalendarBean {
  @SerializedName("classDate") public String classDate;
  public String calendarDate; //生成28左右的时间字符串
  public Date   date;
  public boolean isClick;//是否被选中
  public boolean isShowCourse;//是否展示课程
  public boolean isValid;//是否有效 当前时间之前变灰
}
