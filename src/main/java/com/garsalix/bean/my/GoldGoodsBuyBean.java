/*
 * value is null unless the answer carried it; goodsExchangeId is a public field that is read
 * directly.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

/**
 * Gold coin exchange response; value carries the id of the new exchange.
 */
public class GoldGoodsBuyBean extends BaseData {

    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        public long goodsExchangeId;
    }
}
