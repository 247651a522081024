/*
 * Fetches order details and cancellation reasons, cancels an order and updates its payable amount,
 * each as a network request whose result goes to a ResultCallback2. The RequestHandle for each
 * kind of request is kept in its own field so cancelRequest can abort whatever is still running. A
 * new call of the same kind replaces the stored handle, so only the latest one can be cancelled. A
 * reply counts as a success only when it is non-null and isSuccess() is true, and for cancelOrder
 * also when value is true; every other reply goes to onError. Callbacks are not null-checked, so
 * callers must supply them.
 */
package com.garsalix.order.data;

import com.garsalix.bean.order.CancelData;
import com.garsalix.bean.order.CancelListData;
import com.garsalix.bean.order.OrderDetailData;
import com.garsalix.bean.order.SaveOrderData;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.callback.SignedPostMapRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.order.contract.CancelOrderContract;

import lib.network.request.core.RequestHandle;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class OrderRequestImpl implements CancelOrderContract.CancelOrderPresenter {
    /**
     * Holds the handle of the most recent loadOrderDetail call; it stays null until the first
     * call.
     */
    private RequestHandle orderDetailRequest;
    private RequestHandle cancelListRequest;
    private RequestHandle cancelRequest;
    private RequestHandle saveOrderRequest;
    /**
     * Substitutes orderCode into ORDER_BY_CODE_URL.
     */
    public String buildOrderDetailUrl(String orderCode){
        String url = String.format(ApiUrls.ORDER_BY_CODE_URL,orderCode);
        return url;
    }
    /**
     * payMoney must be non-null. BigDecimal.toString keeps the scale, so 12.50 is written as
     * 12.50, and it is placed after the order code in PAYMENT_TYPES_URL.
     */
    public String buildSaveOrderUrl(long orderCode,BigDecimal payMoney){
        String url = String.format(ApiUrls.PAYMENT_TYPES_URL,orderCode,payMoney.toString());
        return url;
    }
    @Override
    public void loadOrderDetail(String orderCode,final ResultCallback2<OrderDetailData> callback) {
        orderDetailRequest = new SignedGetRequest(buildOrderDetailUrl(orderCode),OrderDetailData.class)
                .tag(this)
                .execute(new AuthResponseCallback<OrderDetailData>() {
                    @Override
                    public void onError(OrderDetailData response) {
                        callback.onError(response);
                    }

                    @Override
                    public void onComplete(OrderDetailData response) {
                        super.onComplete(response);
                    }

                    @Override
                    public void onSuccess(OrderDetailData response) {
                        if (response != null && response.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(response);
                        }
                    }
                });
    }

    @Override
    public void loadCancelList(long orderId, final ResultCallback2<CancelListData> callback) {
        // The order id is the only template argument of ORDER_LABELS_URL.
        String cancelListUrl = String.format(ApiUrls.ORDER_LABELS_URL,orderId);
        cancelListRequest = new SignedGetRequest(cancelListUrl,CancelListData.class)
                .tag(this)
                .execute(new AuthResponseCallback<CancelListData>() {
                    @Override
                    public void onError(CancelListData response) {
                        callback.onError(response);
                    }

                    @Override
                    public void onComplete(CancelListData response) {
                        super.onComplete(response);
                    }

                    @Override
                    public void onSuccess(CancelListData response) {
                        if (response != null && response.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(response);
                        }
                    }
                });
    }

    @Override
    public void cancelOrder(long orderId, int cancelReason, final ResultCallback2<CancelData> callback) {
        String url = ApiUrls.CANCEL_ORDER_URL;
        // Parameters are sent as a string map. The numeric arguments become decimal text through
        // string concatenation, and the id goes under the key orderCode, e.g. orderId 42 is sent
        // as orderCode=42.
        Map<String, String> params = new HashMap<>();
        params.put("orderCode", "" + orderId);
        params.put("cancelReason", "" + cancelReason);
        // orderSource is always sent as 1.
        params.put("orderSource", "1");
        cancelRequest = new SignedPostMapRequest(url, CancelData.class)
                .params(params)
                .tag(this)
                .execute(new AuthResponseCallback<CancelData>() {
                    @Override
                    public void onError(CancelData response) {
                        callback.onError(response);
                    }

                    @Override
                    public void onComplete(CancelData response) {
                        super.onComplete(response);
                    }

                    @Override
                    public void onSuccess(CancelData response) {
                        // A cancellation counts only if the server also returns value true, so a
                        // reply with isSuccess() true but value false is still reported as a
                        // failure.
                        if (response != null && response.isSuccess() && response.value) {
                            callback.onSuccess(response);
                        } else {
                            // This routes through the anonymous class's own onError, which
                            // forwards the same response to the caller.
                            onError(response);
                        }
                    }
                });
    }

    @Override
    public void updateOrderFee(long orderCode, BigDecimal payMoney, final ResultCallback2<SaveOrderData> callback) {
        // The URL carries both the order code and the new amount, and the new handle replaces any
        // earlier one in saveOrderRequest.
        saveOrderRequest = new SignedGetRequest(buildSaveOrderUrl(orderCode,payMoney),SaveOrderData.class)
                .tag(this)
                .execute(new AuthResponseCallback<SaveOrderData>() {
                    @Override
                    public void onError(SaveOrderData response) {
                        callback.onError(response);
                    }

                    @Override
                    public void onComplete(SaveOrderData response) {
                        super.onComplete(response);
                    }

                    @Override
                    public void onSuccess(SaveOrderData response) {
                        if (response != null && response.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            // A null or unsuccessful SaveOrderData reaches the caller's onError
                            // unchanged by way of the handler above.
                            onError(response);
                        }
                    }
                });
    }


    @Override
    public void cancelRequest() {
        // Cancels each stored handle that exists; the handles stay stored afterwards.
        if(orderDetailRequest != null){
            orderDetailRequest.cancel();
        }
        if(cancelListRequest != null){
            cancelListRequest.cancel();
        }
        if(cancelRequest != null){
            cancelRequest.cancel();
        }
        if(saveOrderRequest != null){
            saveOrderRequest.cancel();
        }
    }
}
