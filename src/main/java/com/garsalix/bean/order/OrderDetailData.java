/*
 * Extends BaseData with a Value that pairs one OrderInfo header with the order's OrderClassInfo
 * lines. OrderInfo holds ids, status, payment and recipient fields, and two BigDecimal totals.
 */
package com.garsalix.bean.order;

import com.garsalix.common.base.BaseData;

import java.math.BigDecimal;
import java.util.List;

public class OrderDetailData extends BaseData {
  public class Value {
    public List<OrderClassInfo> orderDetail;
    public OrderInfo orderInfo;
  }

  public class OrderInfo {
    public long campusId;
    public int cancelReason;
    public String createTime;
    /**
     * expiration and nowTime are longs, kept beside the String fields expirationTime and
     * createTime.
     */
    public long expiration;
    public String expirationTime;
    public long id;
    public long nowTime;
    public long orderCode;
    public int orderSource;
    public int orderStatus;
    public String paymentTime;
    public int paymentType;
    public String receivedAddress;
    public long receivedAddressId;
    public String receivedMobile;
    public String receivedName;

    public long schoolId;
    public long studentId;
    //总价
    public BigDecimal totalAmount;
    //减去折扣后总价
    public BigDecimal toPayMoney;
    public long userId;

  }

  public Value value;
}
