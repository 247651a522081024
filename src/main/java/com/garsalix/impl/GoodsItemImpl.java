/*
 * Posts a goods item id as a form parameter to the exchange endpoint and keeps the request handle
 * so loadDefaultAddress can cancel it.
 */
package com.garsalix.impl;

import com.garsalix.bean.my.address.DefaultResult;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.contract.DefaultAddressContract;
import lib.network.request.core.RequestHandle;

import java.util.HashMap;

public class GoodsItemImpl implements DefaultAddressContract.DefaultAddressModel {

    private RequestHandle call;

    @Override
    public void saveDefaultAddress(String goodsId, final ResultCallback2<DefaultResult> callback) {
        // Sent as form params rather than a JSON body, under the key goodsItemId.
        HashMap<String, String> params = new HashMap<>(8);
        params.put("goodsItemId", goodsId);

        call = new SignedPostRequest(ApiUrls.EXCHANGE_URL, DefaultResult.class).setParams(params).setTag(this)
                .execute(new AuthResponseCallback<DefaultResult>() {
                    @Override
                    public void onSuccess(DefaultResult result) {
                        // Null callbacks are tolerated on both paths; results then go nowhere.
                        if(callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void handleResponseCode(DefaultResult result) {
                        if(callback != null) {
                            callback.onError(result);
                        }
                    }
                });
    }

    @Override
    public void loadDefaultAddress() {
        // Cancels the exchange request started last, if any; the handle is not cleared, so a later
        // call cancels it again.
        if(call != null) {
            call.cancel();
        }
    }
}
