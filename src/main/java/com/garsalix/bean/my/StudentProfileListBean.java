/*
 * Wraps a list of student profiles in a BaseData response; getStudentProfileList returns a new
 * empty list instead of null when no value was set.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

import java.util.ArrayList;
import java.util.List;

public class StudentProfileListBean extends BaseData {

  private List<StudentProfileBean> value;

  public List<StudentProfileBean> getStudentProfileList() {
    return value!=null?value:new ArrayList<>();
  }

  public void setValue(List<StudentProfileBean> value) {
    this.value = value;
  }
}
