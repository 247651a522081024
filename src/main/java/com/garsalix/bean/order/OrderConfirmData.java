/*
 * Extends BaseData with a Value shaped like the one in LectureOrderConfirmData, adding
 * sumDiscountMoney and sumMoney next to totalAmount.
 */
package com.garsalix.bean.order;

import com.garsalix.common.base.BaseData;

import java.math.BigDecimal;
import java.util.List;

public class OrderConfirmData extends BaseData {
    public class Value {
        /**
         * Each entry is an OrderClassInfo, the same line type that LectureOrderConfirmData and
         * OrderDetailData use.
         */
        public List<OrderClassInfo> classConfirms;
        public String content;
        public boolean mailFlag;
        public String receivedAddress;
        public long receivedAddressId;
        public String receivedMobile;
        public String receivedName;
        public BigDecimal sumDiscountMoney;  //折扣价
        public BigDecimal sumMoney;
        public BigDecimal totalAmount;  //总费用
    }
    public Value value;
}
