/*
 * The value holds a public message field and a list of OrdersBean, each of which exposes only an
 * order code.
 */
package com.garsalix.bean.order;

import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * Pre-order check result: the orders made for the checked items and a message for the user.
 */
public class OrderCheckResponse extends BaseData {

    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {

        /**
         * message is public, while orders is private behind a getter, so message is read directly.
         */
        public String message;
        private List<OrdersBean> orders;

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public static class OrdersBean {

            private String orderCode;

            public String getOrderCode() {
                return orderCode;
            }
        }
    }
}
