/*
 * Sends a payment-result request built from four string fields through an OrderPayRequestImpl
 * model and reports success or failure to the callback. onComplete does nothing here.
 */
package com.garsalix.order.pay;

import com.garsalix.bean.order.OrderPayResult;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.order.contract.OrderPayContract;
import com.garsalix.order.data.OrderPayRequestImpl;

import java.util.HashMap;
import java.util.Map;

public class OrderPayResultPresenter implements OrderPayContract.OrderPayView {
    OrderPayContract.OrderPayCallback  view;
    OrderPayContract.OrderPayPresenter model;
    public OrderPayResultPresenter(OrderPayContract.OrderPayCallback callback) {
        view = callback;
        model = new OrderPayRequestImpl();
    }

    @Override
    public void showPayResult(String mid, String tid, String orderCode, String payCode) {
        // Values are stored as given; HashMap accepts null values, so a null argument becomes a
        // null entry.
        Map<String, String> params = new HashMap<>();
        params.put("mid", mid);
        params.put("tid", tid);
        params.put("orderCode", orderCode);
        params.put("payCode", payCode);

        model.payOrder(params, new ResultCallback2<OrderPayResult>() {
            @Override
            public void onSuccess(OrderPayResult result) {
                // Success needs a non-null reply with a value that reports isSuccess. Any other
                // reply is passed to onPayFailed as is, possibly null.
                if(result == null || result.value == null || !result.isSuccess()){
                   view.onPayFailed(result);
                }else{
                    view.onPaySucceed(result);
                }
            }

            @Override
            public void onError(OrderPayResult result) {
                // The error path drops the reply and always passes null.
                view.onPayFailed(null);
            }
        });
    }

    @Override
    public void onComplete() {

    }
}
