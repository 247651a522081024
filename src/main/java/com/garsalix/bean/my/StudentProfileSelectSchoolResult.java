/*
 * BaseData response carrying a list of school options in value.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

import java.util.List;

public class StudentProfileSelectSchoolResult  extends BaseData{
  public List<StudentProfileSchoolBean> value;
}
