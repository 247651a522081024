/*
 * Extends BaseData with a static Value: a long orderCode, an int orderType, orderRecordIds as one
 * string, a BigDecimal totalAmount and a PaymentTypeData list.
 */
package com.garsalix.bean.order;

import com.garsalix.common.base.BaseData;

import java.math.BigDecimal;
import java.util.List;

public class SaveOrderData extends BaseData {
  public static class Value {

    public long orderCode;
    public int orderType;
    public String orderRecordIds;
    public List<PaymentTypeData> paymentTypes;
    public BigDecimal totalAmount;
  }

  public Value value;
}
