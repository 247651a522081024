/*
 * Implements the action model by posting the caller's parameter map to the registration-id
 * endpoint as a signed request. It relays the parsed boolean-valued response to the caller's
 * callback.
 */
package com.garsalix.data;

import com.garsalix.bean.BooleanValueBean;
import com.garsalix.bind.contract.ActionContract;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;

import java.util.Map;

public class ActionModelImpl implements ActionContract.ActionModel {
    @Override
    public void saveRegistrationId(Map<String, String> params, ResultCallback2<BooleanValueBean> call) {


        // The map is sent as given, with no keys added here. Both branches forward the result
        // unchanged and do nothing when no callback was supplied.
        new SignedPostRequest(ApiUrls.SAVE_REGISTRATION_ID_URL, BooleanValueBean.class).params(params)
                .enqueue(new AuthResponseCallback<BooleanValueBean>() {
                    @Override
                    public void onSuccess(BooleanValueBean result) {
                        if (call != null)
                            call.onSuccess(result);
                    }

                    @Override
                    public void onError(BooleanValueBean result) {
                        if (call != null)
                            call.onError(result);

                    }
                });
    }
}
