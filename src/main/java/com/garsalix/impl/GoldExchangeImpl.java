/*
 * Keeps the handle of the latest record query so clearCache can cancel it; each queryRecords call
 * overwrites that handle.
 */
package com.garsalix.impl;

import com.garsalix.bean.my.GoldExchangeRecordBean;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.contract.GoldExchangeRecordContract;
import lib.network.request.core.RequestHandle;
import lib.network.request.core.SimpleCallback;

/**
 * Pages through gold exchange records with the plain SimpleCallback, so no auth-code handling
 * happens here.
 */
public class GoldExchangeImpl implements GoldExchangeRecordContract.GoldExchangeRecordModel {

    private RequestHandle call;

    @Override
    public void queryRecords(int pageSize, int pageIndex, final ResultCallback2<GoldExchangeRecordBean> callback) {
        // Arguments go in as page size, then page index, matching the template's placeholder
        // order.
        String url = String.format(ApiUrls.EXCHANGE_LIST_URL, pageSize, pageIndex);
        call = new SignedGetRequest(url, GoldExchangeRecordBean.class).setTag(this)
                .execute(new SimpleCallback<GoldExchangeRecordBean>() {
                    @Override
                    public void onSuccess(GoldExchangeRecordBean result) {
                        // A null callback is allowed; the result is then dropped.
                        if(callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(GoldExchangeRecordBean result) {
                        if(callback != null) {
                            callback.onError(result);
                        }
                    }
                });
    }

    @Override
    public void clearCache() {
        // Only the most recent handle is held, so an earlier query still running when queryRecords
        // was called again is not cancelled here.
        if(call != null) {
            call.cancel();
        }
    }
}
