/*
 * Logs in with the device id, mobile number and password through a signed POST. It sorts the
 * parsed login bean into success or error by its numeric code.
 */
package com.garsalix.data;

import com.garsalix.bean.user.UserLoginBean;
import com.garsalix.bind.contract.LoginContract;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class LoginModelImpl implements LoginContract.LoginModel {
    @Override public void login(String deviceId, String mobile, String password, final ResultCallback2 callback) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceId",deviceId);
        params.put("mobile", mobile);
        params.put("password", password);
        new SignedPostRequest(ApiUrls.LOGIN_URL, UserLoginBean.class).params(params)
            .enqueue(new AuthResponseCallback<UserLoginBean>() {
                @Override public void onError(UserLoginBean result) {
                    if (callback != null)
                        callback.onError(result);
                }

                // Only forwards to the superclass, so the inherited response-code handling is
                // unchanged.
                @Override public void handleResponseCode(UserLoginBean result) {
                    super.handleResponseCode(result);
                }

                // Checks the raw code rather than isSuccess(): a non-null bean with code 0 or 1003
                // goes to onSuccess, so the view must read bean.code to tell these two cases
                // apart. For example, a reply with code 1002, or a null reply, goes to onError.
                @Override public void onSuccess(UserLoginBean result) {
                    // code 1003 is passed on as success as well
                    if (result != null && (result.code == 0||result.code==1003)) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(result);
                    }
                }
            });
    }
}
