/*
 * Posts the logged-in user's login mobile number to one endpoint and passes the parsed boolean
 * result to the caller. No handle is kept, so the request cannot be cancelled from here.
 */
package com.garsalix.impl;

import com.garsalix.bean.BooleanValueBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.Session;
import com.garsalix.constant.ApiUrls;
import com.garsalix.contract.BooleanStatusContract;

import java.util.HashMap;

/**
 * 描述：提交登录手机号，查询布尔状态
 */

public class MobileBindRepository implements BooleanStatusContract.BooleanStatusModel {
    @Override
    public void queryBooleanStatus(final ResultCallback2<BooleanValueBean> callback) {
        HashMap<String, String> data = new HashMap<>();
        // Reads the mobile number from the session on each call. A null user info throws
        // NullPointerException here, before any request is made.
        data.put("mobile", Session.initInstance().getUserInfo().loginMobile);
        new SignedPostRequest(ApiUrls.LOGOUT_URL, BooleanValueBean.class).tag(this).params(data)
                .execute(new AuthResponseCallback<BooleanValueBean>() {
            @Override
            public void onError(BooleanValueBean result) {
                callback.onError(result);
            }

            @Override
            public void onSuccess(BooleanValueBean result) {
                // Forwarded without an isSuccess() check, so the caller must judge the payload.
                callback.onSuccess(result);
            }

        });
    }
}
