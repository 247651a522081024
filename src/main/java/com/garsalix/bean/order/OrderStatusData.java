/*
 * Extends BaseData with status fields; orderCode is a String here but a long in SaveOrderData.
 */
package com.garsalix.bean.order;

import com.garsalix.common.base.BaseData;

import java.math.BigDecimal;

public class OrderStatusData extends BaseData {
  public class Value {
    public String orderCode;
    public int orderStatus;
    public BigDecimal totalAmount;
  }
  public Value value;
}
