/*
 * Sends the pre-order check to ApiUrls.LECTURE_CHECK_URL. The item list is turned into a JSON
 * array body with Gson and posted as a signed request. The parsed OrderCheckResponse is sent to
 * onSuccess only when it is non-null and isSuccess is true, and to onError otherwise. A single
 * handle is kept, and a new check cancels the one before it.
 */
package com.garsalix.order.data;

import com.google.gson.Gson;
import com.garsalix.constant.ApiUrls;
import com.garsalix.bean.order.OrderCheckResponse;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.order.contract.OrderCheckContract;

import java.util.List;

import lib.network.request.core.RequestHandle;

public class OrderCheckPresenterImpl implements OrderCheckContract.OrderCheckPresenter {
    /**
     * 网络请求
     */
    private RequestHandle request;

    @Override
    public void checkOrder(List<OrderCheckContract.OrderCheckItem> payload, final ResultCallback2<OrderCheckResponse> callback) {
        // Stops any check still pending before the handle is overwritten, so at most one check
        // from this object is outstanding.
        cancelRequest();
        request = new SignedPostRequest(ApiUrls.LECTURE_CHECK_URL, OrderCheckResponse.class)
                .tag(this)
                .body(new Gson().toJson(payload))
                .execute(new AuthResponseCallback<OrderCheckResponse>() {
                    @Override
                    public void onFailure(OrderCheckResponse orderCheckResponse) {
                        callback.onError(orderCheckResponse);
                    }

                    @Override
                    public void onComplete(OrderCheckResponse orderCheckResponse) {
                        super.onComplete(orderCheckResponse);
                    }

                    @Override
                    public void onSuccess(OrderCheckResponse orderCheckResponse) {
                        // A null response fails the first test, so onError is then called with
                        // null; a response that is not null but reports failure is passed as it
                        // is.
                        if (orderCheckResponse != null && orderCheckResponse.isSuccess()) {
                            callback.onSuccess(orderCheckResponse);
                        } else {
                            callback.onError(orderCheckResponse);
                        }
                    }
                });
    }

    @Override
    public void cancelRequest() {
        // Does nothing when no check has been started yet.
        if (request != null) {
            request.cancel();
        }
    }
}
