/*
 * Forwards four order actions to an OrderRequestImpl model: cancelling an order with a reason,
 * loading an order's detail, loading its cancel list, and updating its total fee. Each reply comes
 * back through an anonymous ResultCallback2 and is relayed to the callback given to the
 * constructor. Each action maps onSuccess and onError onto its own pair of callback methods. The
 * fee update is the only action that inspects a successful reply before choosing which method to
 * call. onComplete hands cancellation of the outstanding request to the model.
 */
package com.garsalix.order.pay;

import android.text.TextUtils;

import com.garsalix.bean.order.CancelData;
import com.garsalix.bean.order.CancelListData;
import com.garsalix.bean.order.OrderDetailData;
import com.garsalix.bean.order.SaveOrderData;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.order.contract.CancelOrderContract;
import com.garsalix.order.data.OrderRequestImpl;

import java.math.BigDecimal;

public class CancelOrderPresenter implements CancelOrderContract.CancelOrderView {
    /**
     * Receives every result; it is set once in the constructor and shared by all four anonymous
     * handlers.
     */
    CancelOrderContract.CancelOrderCallback view;
    CancelOrderContract.CancelOrderPresenter model;

    public CancelOrderPresenter(CancelOrderContract.CancelOrderCallback callback) {
        view = callback;
        model = new OrderRequestImpl();
    }

    @Override
    public void showCancelResult(long orderId, int reason) {
        model.cancelOrder(orderId, reason, new ResultCallback2<CancelData>() {
            @Override
            public void onSuccess(CancelData data) {
                // A successful cancel is reported without its reply, so the callback learns only
                // that the cancel finished.
                view.onCancelComplete();
            }

            @Override
            public void onError(CancelData data) {
                // An absent reply and a reply with an empty message both reach onCancelError as
                // null, so the callback never has to tell "" apart from no message.
                if (data == null || TextUtils.isEmpty(data.message)) {
                    view.onCancelError(null);
                } else {
                    view.onCancelError(data.message);
                }
            }
        });
    }

    @Override
    public void showOrderNotice(String orderId) {
        model.loadOrderDetail(orderId, new ResultCallback2<OrderDetailData>() {
            @Override
            public void onSuccess(OrderDetailData data) {
                // Both outcomes pass the raw reply, possibly null, straight through without
                // checking it.
                view.onOrderDetailLoaded(data);
            }

            @Override
            public void onError(OrderDetailData data) {
                view.onCancelFailed(data);
            }
        });
    }

    @Override
    public void showCancelledOrder(long orderId) {
        model.loadCancelList(orderId, new ResultCallback2<CancelListData>() {
            @Override
            public void onSuccess(CancelListData data) {
                // No success flag is checked here, so any reply delivered through onSuccess counts
                // as loaded.
                view.onCancelListLoaded(data);
            }

            @Override
            public void onError(CancelListData data) {
                view.onCancelListFailed(data);
            }
        });
    }

    @Override
    public void showOrderFee(long orderId, BigDecimal totalFee) {
        model.updateOrderFee(orderId, totalFee, new ResultCallback2<SaveOrderData>() {
            @Override
            public void onSuccess(SaveOrderData data) {
                // Delivery through onSuccess is not enough: the reply must be non-null, report
                // isSuccess and carry a value. Anything else, including a null reply, goes to
                // onOrderUpdateFailed with that same object.
                if (data != null && data.isSuccess() && data.value != null) {
                    view.onOrderUpdated(data);
                } else {
                    view.onOrderUpdateFailed(data);
                }
            }

            @Override
            public void onError(SaveOrderData data) {
                view.onOrderUpdateFailed(data);
            }
        });
    }

    @Override
    public void onComplete() {
        // Only forwards to the model, which owns the request being cancelled.
        model.cancelRequest();
    }
}
