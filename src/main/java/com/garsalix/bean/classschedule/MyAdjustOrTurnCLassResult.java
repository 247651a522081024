/*
 * Response wrapper whose value splits the user's classes into two MyClassListBean lists: those
 * that can be changed and those that cannot.
 */
package com.garsalix.bean.classschedule;

import com.garsalix.bean.my.MyClassListBean;
import com.garsalix.common.base.BaseData;

import java.util.List;

public class MyAdjustOrTurnCLassResult extends BaseData {


  public ValueBean value;

  public static class ValueBean {
    public List<MyClassListBean> canChangeClassList;
    public List<MyClassListBean> canNotChangeClassList;
  }

}
