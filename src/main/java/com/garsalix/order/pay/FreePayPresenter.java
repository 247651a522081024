/*
 * Sends a pay request for one order through a FreePayPresenterImpl model and reports the outcome
 * to the callback. Both outcomes also carry the order id captured when the call was made.
 * LectureOrderPresenter and OrderConfirmPresenter call it when a saved order's total is zero.
 */
package com.garsalix.order.pay;

import com.garsalix.bean.order.FreePayData;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.order.contract.FreePayContract;
import com.garsalix.order.data.FreePayPresenterImpl;

import java.util.HashMap;
import java.util.Map;

public class FreePayPresenter implements FreePayContract.FreePayView {
    private FreePayContract.FreePayCallback view;
    private FreePayContract.FreePayPresenter model;

    public FreePayPresenter(FreePayContract.FreePayCallback mView) {
        view = mView;
        model = new FreePayPresenterImpl();
    }

    @Override
    public void showStatus(final long orderId, int source) {
        // Both values are sent as decimal strings; for example, orderId 1024 and source 1 become
        // "1024" and "1".
        Map<String, String> params = new HashMap<>();
        params.put("orderCode", orderId + "");
        params.put("orderSource", source + "");

        model.pay(params, new ResultCallback2<FreePayData>() {
            @Override
            public void onSuccess(FreePayData freePayData) {
                // Success requires a non-null reply that reports isSuccess and has a value.
                // Otherwise onFreePayFailed gets the reply, which may be null.
                if(freePayData != null && freePayData.isSuccess() && freePayData.value != null){
                    view.onFreePaySucceed(orderId, freePayData);
                }else{
                    view.onFreePayFailed(orderId, freePayData);
                }
            }

            @Override
            public void onError(FreePayData freePayData) {
                view.onFreePayFailed(orderId, freePayData);
            }
        });
    }

    @Override
    public void onComplete() {
        model.cancelRequest();
    }
}
