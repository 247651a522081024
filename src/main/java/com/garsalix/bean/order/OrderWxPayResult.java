/*
 * Same shape as OrderPayResult: a static ValueBean with desc and orderStatus.
 */
package com.garsalix.bean.order;

import com.garsalix.common.base.BaseData;

public class OrderWxPayResult extends BaseData{

    public ValueBean value;

    public static class ValueBean {
        public String desc;
        public int orderStatus;
    }
}
