/*
 * Requests a verification code by posting the mobile number and business type as a signed request.
 * It passes the boolean-valued reply straight to the caller.
 */
package com.garsalix.data;

import com.garsalix.bean.BooleanValueBean;
import com.garsalix.bind.contract.SmsCodeContract;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class SmsCodeModelImpl implements SmsCodeContract.SmsCodeModel {
    @Override public void requestCode(String mobile, String busiType, final ResultCallback2 callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("busiType", busiType);
        new SignedPostRequest(ApiUrls.CHECK_CODE_URL, BooleanValueBean.class).params(params)
            .enqueue(new AuthResponseCallback<BooleanValueBean>() {
                // The reply is not inspected here, so a refusal that arrives on the success path
                // still reaches onSuccess, and the caller has to check the bean. A null callback
                // is skipped.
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
