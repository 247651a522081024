/*
 * Submits an order payment request and reports the outcome through a ResultCallback2. A reply
 * whose isSuccess() is true goes to onSuccess, and any other reply, including null, goes to
 * onError.
 */
package com.garsalix.order.data;

import com.garsalix.bean.order.OrderPayResult;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.order.contract.OrderPayContract;

import java.util.Map;

public class OrderPayRequestImpl implements OrderPayContract.OrderPayPresenter {

    /**
     * Returns the ORDER_QUERY_URL template with orderCode substituted by String.format.
     */
    public String buildPayUrl(String orderCode){
        String strPayUrl = String.format(ApiUrls.ORDER_QUERY_URL,orderCode);
        return strPayUrl;
    }


    @Override
    public void payOrder(Map<String, String> params, final ResultCallback2<OrderPayResult> callback) {

        // The constant is used as it stands, and the parameter map passes to params() unchanged.
        String url = ApiUrls.ORDER_QUERY_URL;
        new SignedPostRequest(url, OrderPayResult.class).params(params).execute(new AuthResponseCallback<OrderPayResult>() {
            @Override
            public void onError(OrderPayResult response) {
                // With a null callback, both outcomes are discarded.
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
