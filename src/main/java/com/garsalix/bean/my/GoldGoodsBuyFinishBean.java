/*
 * All fields of the inner value are public and read directly. The coin count and the start and end
 * of the receive window are kept as strings.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

/**
 * Exchanged goods info: the pick-up QR code and its state.
 */
public class GoldGoodsBuyFinishBean extends BaseData {

    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        public String qrCodeParam;
        public String goodsItemName;
        /** 0：待领取、1：完成领取、2：退回 */
        public int writeOffState;
        public String coinNum;
        public String receiveBeginTime;
        public String receiveEndTime;
    }
}
