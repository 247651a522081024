/*
 * Sends the two set-password requests as signed POSTs, one identifying the account by user id and
 * the other by mobile number. Each reports the boolean-valued reply through the caller's callback.
 */
package com.garsalix.data;

import com.garsalix.bean.BooleanValueBean;
import com.garsalix.bind.contract.PasswordContract;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class PasswordModelImpl implements PasswordContract.PasswordModel {
    @Override public void resetPasswordByUserId(long userId, String password, final ResultCallback2 callback) {
        Map<String, String> params = new HashMap<>();
        // The long id is sent as its decimal string; for example, 1024 becomes "1024".
        params.put("userId", userId + "");
        params.put("password", password);
        new SignedPostRequest(ApiUrls.SET_PASSWORD_URL, BooleanValueBean.class).params(params)
            .enqueue(new AuthResponseCallback<BooleanValueBean>() {
                @Override public void onError(BooleanValueBean result) {
                    if (callback != null)
                        callback.onError(result);
                }

                // Only delegates to the superclass, so the inherited response-code handling is
                // unchanged.
                @Override public void handleResponseCode(BooleanValueBean result) {
                    super.handleResponseCode(result);
                }

                @Override public void onSuccess(BooleanValueBean result) {
                    // On the user-id path, a reply counts as success only when it is non-null and
                    // isSuccess() holds. Any other reply, including null, is passed to onError.
                    if (result != null && result.isSuccess()) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(result);
                    }
                }
            });
    }

    /**
     * Unlike the user-id path, this method forwards every success-path reply to onSuccess without
     * checking it, so the caller has to inspect the result. A null callback is simply skipped.
     */
    @Override public void resetPasswordByMobile(String mobile, String password, final ResultCallback2 callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        new SignedPostRequest(ApiUrls.SET_PASSWORD_BY_MOBILE_URL, BooleanValueBean.class).params(params)
            .enqueue(new AuthResponseCallback<BooleanValueBean>() {
                @Override public void onSuccess(BooleanValueBean result) {
                    if(callback != null)
                        callback.onSuccess(result);
                }

                @Override public void onError(BooleanValueBean result) {
                    if(callback != null)
                        callback.onError(result);
                }
            });
    }
}
