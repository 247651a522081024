/*
 * Sends a code verification request as a signed POST carrying the mobile number, business type and
 * code. It turns the parsed reply into either a success or an error for the caller.
 */
package com.garsalix.data;

import com.garsalix.bean.BooleanValueBean;
import com.garsalix.bind.contract.CheckCodeContract;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class CheckCodeModelImpl implements CheckCodeContract.CheckCodeModel {
    @Override public void verifyCode(String mobile, String busiType, String checkCode, final ResultCallback2 callback) {
        // These key names must match what the verification endpoint reads. A null argument is put
        // into the HashMap as a null value rather than being rejected.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("busiType",busiType);
        params.put("checkCode",checkCode);
        new SignedPostRequest(ApiUrls.VERIFICATION_CODE_URL, BooleanValueBean.class).params(params)
                .enqueue(new AuthResponseCallback<BooleanValueBean>() {
                    @Override public void onError(BooleanValueBean result) {
                        if (callback != null)
                            callback.onError(result);
                    }

                    // Only delegates to AuthResponseCallback, so the inherited response-code
                    // handling stays in effect.
                    @Override public void handleResponseCode(BooleanValueBean result) {
                        super.handleResponseCode(result);
                    }

                    @Override public void onSuccess(BooleanValueBean result) {
                        // A reply on the success path still counts as an error unless it is
                        // non-null and isSuccess() holds. This way, rejections the server sends
                        // inside a normal response reach the caller through onError.
                        if (result != null && result.isSuccess()) {
                            callback.onSuccess(result);
                        } else {
                            callback.onError(result);
                        }
                    }
                });
    }
}
