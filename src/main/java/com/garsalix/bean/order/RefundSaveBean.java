/*
 * Extends BaseData with a private RefundBean value behind getValue and setValue, holding an order
 * code, detail and refund ids, a refund code and a BigDecimal refundMoney.
 */
package com.garsalix.bean.order;

import com.garsalix.common.base.BaseData;

import java.math.BigDecimal;

public class RefundSaveBean extends BaseData {

  private RefundBean value;

  public RefundBean getValue() {
    return value;
  }

  public void setValue(RefundBean value) {
    this.value = value;
  }

  public static class RefundBean {

    public String orderCode;
    public long orderDetailId;
    public long refundId;
    public String refundCode;
    public BigDecimal refundMoney;
  }
}
