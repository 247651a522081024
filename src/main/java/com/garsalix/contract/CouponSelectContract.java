/*
 * Contract for picking a coupon for an order; only a view and a presenter are declared, and
 * selectCoupons passes the order id, its item ids, the chosen coupon id and the order total.
 */
package com.garsalix.contract;

import com.garsalix.bean.my.MyCouponsListBean;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;

import java.math.BigDecimal;
import java.util.List;

public interface CouponSelectContract {

    interface CouponSelectView extends BaseView {

        void dismissLoading();

        void showEmptyMessage(String message);

        void showCoupons(List<MyCouponsListBean> datas);
    }

    interface CouponSelectPresenter extends CompleteCallback {

        /**
         * The total is a BigDecimal, which keeps currency amounts exact instead of rounding them
         * as a double would.
         */
        void selectCoupons(long orderId, List<Long> orderItemId, long couponId, BigDecimal orderTotalAmount);
    }
}
