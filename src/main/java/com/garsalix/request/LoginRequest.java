/*
 * Sends a one-key login as a signed POST with a device id and a token, and reports success only
 * when the returned UserLoginBean is non-null and isSuccess is true.
 */
package com.garsalix.request;

import com.garsalix.bean.user.UserLoginBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;

import java.util.HashMap;
import java.util.Map;

//一键登录请求
public class LoginRequest {

    public void requestLogin(final ResultCallback2<UserLoginBean> callback, String authKey, String spId) {
        final Map<String, String> params = new HashMap<>();
        // spId is sent as deviceId and authKey as token; the callback is the first argument, ahead
        // of both.
        params.put("deviceId", spId);
        params.put("token", authKey);
        new SignedPostRequest(ApiUrls.ONE_KEY_LOGIN_URL, UserLoginBean.class)
                .params(params)
                .enqueue(new AuthResponseCallback<UserLoginBean>() {
                    @Override
                    public void onSuccess(UserLoginBean loginBean) {
                        if (loginBean != null && loginBean.isSuccess()) {
                            callback.onSuccess(loginBean);
                        } else {
                            // A null or unsuccessful body is routed through handleResponseCode, so
                            // both failure paths end in callback.onError with the same bean.
                            handleResponseCode(loginBean);
                        }
                    }

                    @Override
                    public void handleResponseCode(UserLoginBean loginBean) {
                        callback.onError(loginBean);
                    }
                });
    }

}
