/*
 * Contract for the user's coupons, covering both a paged list and the coupons usable on a given
 * order. The model fetches the paged list, the order detail, and the usable coupons for an order's
 * items and total, all through ResultCallback2. The presenter's loadCouponsByOrder takes only an
 * order id, while queryUsableCoupons also needs the item ids and total.
 */
package com.garsalix.contract;

import com.garsalix.bean.my.MyCouponsListBean;
import com.garsalix.bean.my.MyCouponsListResult;
import com.garsalix.bean.my.UserMyCouponsListResult;
import com.garsalix.bean.order.OrderDetailData;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

import java.math.BigDecimal;
import java.util.List;

public interface MyCouponsContract {

    interface MyCouponsPresenter extends CompleteCallback {
        void loadCoupons(int page);

        void loadMoreCoupons(int page);

        void loadCouponsByOrder(long orderId);
    }

    interface MyCouponsModel extends RtcEventHandler {
        void queryCoupons(int page, int times, ResultCallback2<MyCouponsListResult> callback);

        /**
         * The order item ids, order id and BigDecimal total match what
         * CouponSelectContract.selectCoupons passes, with a uid added here.
         */
        void queryUsableCoupons(long uid, List<Long> orderItemIds, long orderId, BigDecimal orderTotalAmount, ResultCallback2<UserMyCouponsListResult> callback);

        void queryOrderDetail(long orderId, ResultCallback2<OrderDetailData> callback);

        void release();
    }

    interface MyCouponsView extends BaseView {
        void showCoupons(List<MyCouponsListBean> beans, boolean isClear);

        void showCouponDetail(long couponId);

        void hideLoading();

        void showEmpty();

        void showMessage(String message);

        void showError(String message);

        void showToast(String message);

        void appendCoupons(List<MyCouponsListBean> beans, boolean isClear);

        /**
         * The view separates no more, no coupons, empty, message, error, toast and refresh error,
         * so each outcome can be surfaced differently.
         */
        void showNoMoreCoupons();

        void showNoCoupons();

        void showRefreshError(String message);
    }
}
