/*
 * Implements the config model for the logged-in user by calling an endpoint whose URL is built
 * from the user id. It reports success only when the reply's value is true. At most one such
 * request is tracked at a time, in statusCall.
 */
package com.garsalix.data;

import com.garsalix.bean.BooleanValueBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.util.Session;
import com.garsalix.constant.ApiUrls;
import com.garsalix.home.contract.ConfigContract;

import lib.network.request.core.RequestHandle;

public class LoginStatusModelImpl implements ConfigContract.ConfigModel {
    private RequestHandle statusCall;


    @Override public void fetchConfig(final AuthResponseCallback<BooleanValueBean> callback) {
        // Any earlier request is cancelled and dropped first, so only the newest fetch stays
        // tracked.
        if (statusCall != null) {
            statusCall.cancel();
            statusCall = null;
        }
        // When no user is logged in, nothing is sent and the callback is never called.
        if (Session.initInstance().isLogin()) {
            statusCall = new SignedGetRequest(String.format(ApiUrls.UNREAD_COUNT_URL, Session.initInstance().getUserInfo().userId),
                BooleanValueBean.class).tag(this).enqueue(new AuthResponseCallback<BooleanValueBean>() {
                @Override public void onSuccess(BooleanValueBean result) {
                    // Success needs a non-null reply with code 0 and value true. For example, code
                    // 0 with value false goes to onError, and so does a null reply.
                    if(result!=null&&result.code==0&&result.value)   callback.onSuccess(result);
                    else callback.onError(result);
                }

                @Override public void onError(BooleanValueBean result) {
                    callback.onError(result);
                }
            });
        }
    }

    @Override public void cancelRequests() {
        if (statusCall != null) {
            statusCall.cancel();
            statusCall = null;
        }
    }
}
