/*
 * Loads pages of orders filtered by status through an OrderListRequestImpl model. Two entry points
 * send the same request but report to different callback pairs. Refresh results go to
 * onOrderListSucceed or onOrderListFailed, and load-more results to onOrderListUpdated or
 * onOrderListError. Both methods do nothing when Session holds no user info.
 */
package com.garsalix.order.pay;

import com.garsalix.bean.order.OrderListData;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.Session;
import com.garsalix.order.contract.OrderListContract;
import com.garsalix.order.data.OrderListRequestImpl;

public class OrderListPresenter implements OrderListContract.OrderListView {
    OrderListContract.OrderListCallback view;
    OrderListContract.OrderListPresenter model;

    public OrderListPresenter(OrderListContract.OrderListCallback callback) {
        view = callback;
        model = new OrderListRequestImpl();
    }

    @Override
    public void refreshOrderList(int orderStatus, int pageIndex, int pageSize) {
        // With no user info no request is sent, so the callback receives nothing at all for this
        // call.
        if (Session.initInstance().getUserInfo() != null) {
            model.loadOrderList(orderStatus, pageIndex, pageSize, new ResultCallback2<OrderListData>() {
                @Override
                public void onSuccess(OrderListData data) {
                    // A reply that arrives but reports failure is routed the same way as a
                    // transport error.
                    if (data.isSuccess()) {
                        view.onOrderListSucceed(data);
                    } else {
                        view.onOrderListFailed(data);
                    }
                }

                @Override
                public void onError(OrderListData data) {
                    view.onOrderListFailed(data);
                }
            });
        }
    }

    @Override
    public void loadMoreOrders(int orderStatus, int pageIndex, int pageSize) {
        if (Session.initInstance().getUserInfo() != null) {
            model.loadOrderList(orderStatus, pageIndex, pageSize, new ResultCallback2<OrderListData>() {
                @Override
                public void onSuccess(OrderListData data) {
                    if (data.isSuccess()) {
                        view.onOrderListUpdated(data);
                    } else {
                        view.onOrderListError(data);
                    }
                }

                @Override
                public void onError(OrderListData data) {
                    view.onOrderListError(data);
                }
            });
        }
    }

    @Override
    public void onComplete() {

    }
}
