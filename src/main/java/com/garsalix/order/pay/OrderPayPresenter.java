/*
 * Turns payment requests into data-source calls and reports the results to a callback view. Each
 * of its three operations builds a map of string parameters, calls the OrderDataSource made in the
 * constructor, and sends the success or error result to a matching pair of view methods. Only the
 * payment-parameter request checks for a logged-in session user.
 */
package com.garsalix.order.pay;

import android.text.TextUtils;

import com.garsalix.TrainApplication;
import com.garsalix.bean.order.FreePayData;
import com.garsalix.bean.order.OrderPayResult;
import com.garsalix.bean.order.PayParams;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ToastManager;
import com.garsalix.order.contract.PayContract;
import com.garsalix.order.data.OrderDataSource;

import java.util.HashMap;
import java.util.Map;

public class OrderPayPresenter implements PayContract.PayView {

    PayContract.PayCallback view;
    PayContract.PayPresenter model;

    public OrderPayPresenter(PayContract.PayCallback view) {
        this.view = view;
        model = new OrderDataSource();
    }

    @Override
    public void showPayRequest(String mid, String tid, String orderCode, String totalAmount, String paymentCode,
                                  String orderRecordIds,int orderType) {
        // Without a session user it shows a toast and returns, so the view gets no callback at
        // all.
        if (Session.initInstance().getUserInfo() == null) {
            ToastManager.getInstance().showToast(TrainApplication.getAppContext(), "用户未登录");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(Session.initInstance().getUserInfo().userId));
        params.put("mobile", String.valueOf(Session.initInstance().getUserInfo().loginMobile));
        params.put("paymentCode", paymentCode);
        params.put("channel", "android");
        params.put("mid", mid);
        params.put("tid", tid);
        params.put("orderCode", orderCode);
        params.put("totalAmount", totalAmount);
        // Derived from paymentCode: "wxPay" sends "2", "aliPay" sends "4", and any other code
        // sends "0".
        params.put("payChannelType", String.valueOf(getPayChannelType(paymentCode)));
        params.put("payTerminalType", "1");
        // Optional fields are sent only when present, so empty record ids and an orderType of 0
        // are left out.
        if (!TextUtils.isEmpty(orderRecordIds)) {
            params.put("orderRecordIds", orderRecordIds);
        }
        if(orderType!=0){
            params.put("orderType",orderType+"");
        }

        model.loadPayParams(params, new ResultCallback2<PayParams>() {
            @Override
            public void onSuccess(PayParams data) {
                // Success needs a non-null response with a value and isSuccess true. Anything
                // else, including null, goes to onPayParamsFailed, which may therefore receive
                // null.
                if (data != null && data.value != null && data.isSuccess()) {
                    view.onPayParamsLoaded(data);
                }else{
                    view.onPayParamsFailed(data);
                }
            }

            @Override
            public void onError(PayParams error) {
                view.onPayParamsFailed(error);
            }
        });
    }

    @Override
    public void showPayStatus(String mid, String tid, String orderCode, String payCode) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mid", mid);
        paramsMap.put("tid", tid);
        paramsMap.put("orderCode", orderCode);
        paramsMap.put("payCode", payCode);

        model.payOrder(paramsMap, new ResultCallback2<OrderPayResult>() {
            @Override
            public void onSuccess(OrderPayResult data) {

                // Uses the same success test; failures pass on the raw result, which may be null.
                if (data != null && data.value != null && data.isSuccess()) {
                    view.onPaySucceed(data);
                } else {
                    view.onPayFailed(data);
                }
            }

            @Override
            public void onError(OrderPayResult error) {
                view.onPayFailed(error);
            }
        });
    }

    @Override
    public void showPayProgress(long orderCode,int orderSource) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderCode", orderCode + "");
        paramsMap.put("orderSource", orderSource + "");
        // The result is passed through without checking its value or success flag.
        model.payFree(paramsMap, new ResultCallback2<FreePayData>() {
            @Override
            public void onSuccess(FreePayData data) {
                view.onFreePaySucceed(data);
            }

            @Override
            public void onError(FreePayData error) {
                view.onFreePayFailed(error);
            }
        });
    }

    private int getPayChannelType(String input) {
        int result = 0;
        // A String switch on a null paymentCode throws NullPointerException.
        switch (input) {
            case "wxPay":
                result = 2;
                break;

            case "aliPay":
                result = 4;
                break;
        }
        return result;
    }

    /**
     * The body is empty, so completion is not passed to the view.
     */
    @Override
    public void onComplete() {
    }
}
