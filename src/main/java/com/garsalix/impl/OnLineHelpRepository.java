/*
 * Fetches the support phone number and the online help page content, each on its own handle. Each
 * query cancels its own earlier request before starting, and cancel() stops both. Only a non-null
 * body with isSuccess() reaches onSuccess. Everything else, null included, goes to onError.
 */
package com.garsalix.impl;

import com.garsalix.bean.my.OnLineHelpResult;
import com.garsalix.bean.my.OnLinePhoneNumberResult;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.contract.OnlineHelpContract;

import lib.network.request.core.RequestHandle;
import lib.network.request.core.RequestResult;

/**
 * 描述：在线帮助
 */

public class OnLineHelpRepository implements OnlineHelpContract.OnlineHelpModel {
    private RequestHandle phoneRequest;
    private RequestHandle<RequestResult> helpRequest;

    /**
     * Cancels whichever handles exist. Neither field is cleared, so a later call may cancel the
     * same handle again.
     */
    @Override
    public void cancel() {
        if (null != phoneRequest) {
            phoneRequest.cancel();
        }

        if (null != helpRequest) {
            helpRequest.cancel();
        }
    }

    @Override
    public void queryPhoneNumber(final ResultCallback2<OnLinePhoneNumberResult> callback) {
        // Repeated calls leave only the newest phone request running. A pending help request is
        // not touched.
        if (null != phoneRequest) {
            phoneRequest.cancel();
        }

        phoneRequest = new SignedGetRequest(ApiUrls.CONTACT_INFO_URL, OnLinePhoneNumberResult.class)
                .tag(this)
                .execute(new AuthResponseCallback<OnLinePhoneNumberResult>() {
                    @Override
                    public void onSuccess(OnLinePhoneNumberResult result) {
                        // A non-null body with isSuccess() is required. Otherwise the object,
                        // possibly null, is sent through onError below.
                        if (null != result && result.isSuccess()) {
                            callback.onSuccess(result);
                        } else {
                            this.onError(result);
                        }
                    }

                    @Override
                    public void onError(OnLinePhoneNumberResult result) {
                        callback.onError(result);
                    }
                });
    }

    @Override
    public void queryHelpInfo(final ResultCallback2<OnLineHelpResult> callback) {
        // Uses the same per-handle cancel as queryPhoneNumber, so only an earlier help request is
        // stopped.
        if (null != helpRequest) {
            helpRequest.cancel();
        }

        helpRequest = new SignedGetRequest(ApiUrls.ONLINE_HELP_PAGE_URL, OnLineHelpResult.class)
                .tag(this)
                .execute(new AuthResponseCallback<OnLineHelpResult>() {
                    @Override
                    public void onSuccess(OnLineHelpResult result) {
                        if (null != result && result.isSuccess()) {
                            callback.onSuccess(result);
                        } else {
                            this.onError(result);
                        }
                    }

                    @Override
                    public void onError(OnLineHelpResult result) {
                        callback.onError(result);
                    }
                });
    }
}
