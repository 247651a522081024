/*
 * Issues three order-payment requests and reports each result through a ResultCallback2. Each
 * method builds a request from a fixed ApiUrls address and the caller's parameter map, and an
 * anonymous AuthResponseCallback sorts the reply: a non-null response whose isSuccess() is true
 * goes to onSuccess, and anything else goes to onError. No state is kept between calls, and only
 * payFree tags its request with this instance.
 */
package com.garsalix.order.data;

import com.garsalix.bean.order.FreePayData;
import com.garsalix.bean.order.OrderPayResult;
import com.garsalix.bean.order.PayParams;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedPostMapRequest;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.order.contract.PayContract;

import java.util.Map;

public class OrderDataSource implements PayContract.PayPresenter {


    @Override
    public void payOrder(Map<String, String> params, final ResultCallback2<OrderPayResult> callback) {
        String url = ApiUrls.ORDER_QUERY_URL;
        // The URL constant is used without formatting, and the caller's map is handed to params()
        // unchanged.
        new SignedPostRequest(url, OrderPayResult.class).params(params).execute(new AuthResponseCallback<OrderPayResult>() {
            @Override
            public void onError(OrderPayResult response) {
                // A null callback is tolerated; the error is then dropped without notice.
                if (callback != null) {
                    callback.onError(response);
                }
            }

            @Override
            public void onComplete(OrderPayResult response) {
                super.onComplete(response);
            }

            @Override
            public void onSuccess(OrderPayResult response) {
                if (callback != null) {
                    // A reply can arrive on onSuccess and still be a failure, so a null reply or
                    // one with isSuccess() false is sent to onError as the same object, which may
                    // be null.
                    if (response != null && response.isSuccess()) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(response);
                    }
                }
            }
        });
    }

    @Override
    public void payFree(Map<String, String> params, final ResultCallback2<FreePayData> callback) {
        // Unlike the other two methods, this request is tagged with this instance, and callback
        // must be non-null because neither handler checks it.
        new SignedPostMapRequest(ApiUrls.OFFLINE_PAY_ORDER_URL,FreePayData.class).params(params).tag(this).execute(new AuthResponseCallback<FreePayData>() {
            @Override
            public void onError(FreePayData response) {
                // Failures never carry the response: the caller always receives null here.
                callback.onError(null);
            }

            @Override
            public void onComplete(FreePayData response) {
                super.onComplete(response);
            }

            @Override
            public void onSuccess(FreePayData response) {
                if (response != null && response.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    // This calls the anonymous callback's own onError, not the caller's, so an
                    // unsuccessful FreePayData also reaches callback.onError as null.
                    onError(response);
                }
            }
        });
    }

    /***
     * 获取支付信息
     */
    @Override
    public void loadPayParams(Map<String, String> params, final ResultCallback2<PayParams> callback) {
        // Uses the same success mapping and null-callback tolerance as payOrder, but posts to
        // PAY_URL and expects a PayParams result.
        new SignedPostRequest(ApiUrls.PAY_URL, PayParams.class).params(params).execute(new AuthResponseCallback<PayParams>() {
            @Override
            public void onError(PayParams response) {
                if (callback != null) {
                    callback.onError(response);
                }
            }

            @Override
            public void onComplete(PayParams response) {
                super.onComplete(response);
            }

            @Override
            public void onSuccess(PayParams response) {
                if (callback != null) {
                    if (response != null && response.isSuccess()) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(response);
                    }
                }
            }
        });
    }
}
