/*
 * Response wrapper whose value is the list of timetable entries, one ClassScheduleBean each.
 */
package com.garsalix.bean.classschedule;

import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * Description: "课程表数据Model"
 */

public class TimetableResult extends BaseData {

  public List<ClassScheduleBean> value;

}
