/*
 * Logs in by signed POST with a device id, a carrier and a token, and forwards the returned
 * UserLoginBean to the callback without checking isSuccess.
 */
package com.garsalix.request;

import com.garsalix.bean.user.UserLoginBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class DeviceLoginRequest {

    public void requestDeviceLogin(String action, String netResponse, String mResultCode,final ResultCallback2<UserLoginBean> callback) {
        final Map<String, String> params= new HashMap<>();
        // Form fields are filled by argument position: action becomes deviceId, mResultCode
        // becomes carrier and netResponse becomes token.
        params.put("deviceId", action);
        params.put("carrier", mResultCode);
        params.put("token", netResponse);
        new SignedPostRequest(ApiUrls.TENCENT_ONE_KEY_LOGIN_URL, UserLoginBean.class)
                .tag(this)
                .params(params)
                .enqueue(new AuthResponseCallback<UserLoginBean>() {
                    @Override
                    public void onSuccess(UserLoginBean loginBean) {
                        callback.onSuccess(loginBean);
                    }

                    @Override
                    public void handleResponseCode(UserLoginBean loginBean) {
                        callback.onError(loginBean);
                    }
                });
    }
}
