/*
 * Sends the zero-amount payment as a signed POST of the given parameter map and reports the
 * outcome through ResultCallback2. Only a non-null response whose isSuccess is true reaches
 * onSuccess. Every other outcome ends in onError(null), and cancelRequest stops the most recent
 * request.
 */
package com.garsalix.order.data;

import com.garsalix.constant.ApiUrls;
import com.garsalix.bean.order.FreePayData;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedPostMapRequest;
import com.garsalix.order.contract.FreePayContract;

import java.util.Map;

import lib.network.request.core.RequestHandle;

public class FreePayPresenterImpl implements FreePayContract.FreePayPresenter {

    private RequestHandle request;

    @Override
    public void cancelRequest() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public void pay(Map<String, String> pms, final ResultCallback2<FreePayData> callback) {
        // Unlike the other presenters in this package, it does not cancel an earlier pending
        // request; the field is overwritten, so cancelRequest reaches only the latest one.
        request = new SignedPostMapRequest(ApiUrls.OFFLINE_PAY_ORDER_URL, FreePayData.class)
                .params(pms)
                .tag(this)
                .execute(new AuthResponseCallback<FreePayData>() {
                    @Override
                    public void onFailure(FreePayData payResult) {
                        // The response object is dropped here, so the caller's onError always
                        // receives null.
                        callback.onError(null);
                    }

                    @Override
                    public void onComplete(FreePayData freePayData) {
                        super.onComplete(freePayData);
                    }

                    @Override
                    public void onSuccess(FreePayData payResult) {
                        if (payResult != null && payResult.isSuccess()) {
                            callback.onSuccess(payResult);
                        } else {
                            // Routing through onFailure keeps a rejected response on the same
                            // onError(null) path as a failed request.
                            onFailure(payResult);
                        }
                    }
                });
    }
}
