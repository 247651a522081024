/*
 * Plain field holder, not a BaseData subclass: ids, classFee, courseNum, joinType, and draws as a
 * list of Long.
 */
package com.garsalix.bean.order;

import java.math.BigDecimal;
import java.util.List;

public class OrderSaveParams {

  public long activityId;
  public BigDecimal classFee;
  public long classId;
  public int courseNum;
  public long gradeId;
  public int joinType;
  public long schoolId;
  public long studentId;
  public List<Long> draws;

}
