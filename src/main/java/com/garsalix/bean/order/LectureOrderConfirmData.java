/*
 * Extends BaseData with a Value listing OrderClassInfo confirmation lines, plus content text, a
 * mailFlag, the recipient's name, mobile and address, and a BigDecimal totalAmount.
 */
package com.garsalix.bean.order;

import com.garsalix.common.base.BaseData;

import java.math.BigDecimal;
import java.util.List;

public class LectureOrderConfirmData extends BaseData {
  public class Value {

    public List<OrderClassInfo> classConfirms;
    public String content;
    public boolean mailFlag;
    public String receivedAddress;
    public long receivedAddressId;
    public String receivedMobile;
    public String receivedName;
    public BigDecimal totalAmount;
  }
  public Value value;
}
