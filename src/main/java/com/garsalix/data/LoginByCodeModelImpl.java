/*
 * Performs quick login by posting the device id, mobile number and verification code as a signed
 * request. It hands the caller the parsed login bean as either a success or an error.
 */
package com.garsalix.data;

import com.garsalix.bean.user.UserLoginBean;
import com.garsalix.bind.contract.LoginByCodeContract;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class LoginByCodeModelImpl implements LoginByCodeContract.LoginByCodeModel {
    @Override public void loginByCode(String deviceId, String mobile, String checkCode, final ResultCallback2 callback) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("mobile", mobile);
        params.put("checkCode", checkCode);
        new SignedPostRequest(ApiUrls.FAST_LOGIN_URL, UserLoginBean.class).params(params)
            .enqueue(new AuthResponseCallback<UserLoginBean>() {
                @Override public void onError(UserLoginBean result) {
                    if (callback != null)
                        callback.onError(result);
                }

                // Only calls the superclass, leaving response-code handling as
                // AuthResponseCallback defines it.
                @Override public void handleResponseCode(UserLoginBean result) {
                    super.handleResponseCode(result);
                }

                @Override public void onSuccess(UserLoginBean result) {
                    // A reply is a success only when it is non-null and isSuccess() holds. Any
                    // other reply, including null, goes to onError, so the view can show the
                    // failure with whatever bean arrived.
                    if (result != null && result.isSuccess()) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(result);
                    }
                }
            });
    }
}
