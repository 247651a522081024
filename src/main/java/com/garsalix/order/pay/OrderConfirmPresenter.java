/*
 * Loads confirmation data for an order code and saves new orders through an
 * OrderConfirmPresenterImpl model, reporting to the order-confirm callback. Before confirmation
 * data is handed on, each class entry gets a couponList seeded with that entry's coupon when its
 * drawId is positive. After a successful save, a total of exactly zero skips onSaveSucceed and
 * starts a free payment through an owned FreePayPresenter, which reports to the separate free-pay
 * callback. onComplete cancels both the model's request and the inner presenter's.
 */
package com.garsalix.order.pay;

import android.text.TextUtils;

import com.garsalix.bean.order.OrderClassInfo;
import com.garsalix.bean.order.OrderConfirmData;
import com.garsalix.bean.order.SaveOrderData;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.Session;
import com.garsalix.order.contract.FreePayContract;
import com.garsalix.order.contract.OrderConfirmContract;
import com.garsalix.order.data.OrderConfirmPresenterImpl;

import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderConfirmPresenter implements OrderConfirmContract.OrderConfirmView {
    private OrderConfirmContract.OrderConfirmCallback view;
    private OrderConfirmContract.OrderConfirmPresenter model;
    /**
     * Built in the constructor from the free-pay callback, so a save's result can reach either
     * callback.
     */
    private FreePayPresenter freePayPresenter;

    public OrderConfirmPresenter(OrderConfirmContract.OrderConfirmCallback mView, FreePayContract.FreePayCallback freePayCallback) {
        view = mView;
        model = new OrderConfirmPresenterImpl();
        freePayPresenter = new FreePayPresenter(freePayCallback);
    }

    @Override
    public void onComplete() {
        model.cancelRequest();
        // Needed because a zero-total save may have started a free-pay request.
        freePayPresenter.onComplete();
    }

    @Override
    public void showOrderConfirm(final String ordercode) {
        model.confirmOrder(ordercode, new ResultCallback2<OrderConfirmData>() {
            @Override
            public void onSuccess(OrderConfirmData data) {
                // Only a successful reply with a value and a non-null classConfirms list reaches
                // onConfirmSucceed. Every other reply gives onConfirmFailed a null, losing its
                // message.
                if (data.isSuccess() && data.value != null
                        && data.value.classConfirms != null) {
                    for (OrderClassInfo info : data.value.classConfirms) {
                        if (info != null) {
                            // The list is replaced rather than appended to, so each entry ends
                            // with zero or one coupon, never duplicates from an earlier load.
                            info.couponList = new ArrayList<>();
                            if (info.getCoupon() != null && info.getCoupon().drawId > 0) {
                                info.couponList.add(info.getCoupon());
                            }
                        }
                    }
                    view.onConfirmSucceed(data);
                } else {
                    view.onConfirmFailed(null);
                }
            }

            @Override
            public void onError(OrderConfirmData data) {
                // The error reply is forwarded only when it holds a non-empty message; otherwise
                // null is passed.
                if (data != null && !TextUtils.isEmpty(data.message)) {
                    view.onConfirmFailed(data);
                } else {
                    view.onConfirmFailed(null);
                }
            }
        });
    }

    @Override
    public void showSavingOrder(String classCode, int classNumber, BigDecimal classPrice, long couponId, String orderSource, String orderName, String deviceId) {
        // The user id is taken from the current Session when the save is issued.
        model.saveOrder(classCode, classNumber, classPrice, Session.initInstance().getUserInfo().userId, couponId,
                orderSource, orderName, deviceId, new ResultCallback2<SaveOrderData>() {
            @Override
            public void onSuccess(SaveOrderData data) {
                if (data != null && data.isSuccess() && data.value != null) {
                    // compareTo ignores scale, so a total of 0.00 counts as zero and starts a free
                    // payment with source 1, while 12.50 goes to onSaveSucceed.
                    if (data.value.totalAmount.compareTo(new BigDecimal(0))==0){
                        freePayPresenter.showStatus(data.value.orderCode, 1);
                    }else {
                        view.onSaveSucceed(data);
                    }
                } else {
                    view.onSaveFailed(data);
                }
            }

            @Override
            public void onError(SaveOrderData data) {
                view.onSaveFailed(data);
            }
        });
    }
}
