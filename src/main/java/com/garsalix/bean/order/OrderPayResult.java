/*
 * Extends BaseData with a static ValueBean holding desc text and an int orderStatus.
 */
package com.garsalix.bean.order;

import com.garsalix.common.base.BaseData;

public class OrderPayResult extends BaseData{

    public ValueBean value;

    public static class ValueBean {
        public String desc;
        public int orderStatus;
    }
}
