/*
 * Response wrapper whose value is the list of calendar days.
 */
package com.garsalix.bean.classschedule;

import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * @desc 课表时间bean文件
 */
public class TableDateResult extends BaseData{
  public List<CalendarBean> value;


}
