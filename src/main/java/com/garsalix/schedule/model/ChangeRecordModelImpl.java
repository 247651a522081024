/*
 * Builds the change-record URL for the current session user and issues a signed GET. The request's
 * onSuccess and onResult are forwarded to the caller's AuthResponseCallback unchanged, so the
 * caller decides how to treat each.
 */
package com.garsalix.schedule.model;

import com.garsalix.bean.my.ChangeRecordResult;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.util.Session;
import com.garsalix.constant.ApiUrls;
import com.garsalix.schedule.contract.ChangeRecordContract;

public class ChangeRecordModelImpl implements ChangeRecordContract.ChangeRecordModel {

    @Override
    public void requestRecords(int page, int videoId, final AuthResponseCallback<ChangeRecordResult> callback) {
        // The format arguments, in order, are the session userId, page, videoId and the literal
        // 10. If getUserInfo() returns null, reading userId throws NullPointerException before any
        // request starts.
        String url = String.format(ApiUrls.LIST_CLASS_CHANGE_URL, Session.initInstance().getUserInfo().userId, page, videoId, 10);

        SignedGetRequest get = new SignedGetRequest(url, ChangeRecordResult.class);
        get.tag(this).execute(new AuthResponseCallback<ChangeRecordResult>() {
            @Override
            public void onSuccess(ChangeRecordResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void onResult(ChangeRecordResult result) {
                callback.onResult(result);
            }
        });
    }

}
