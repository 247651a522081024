/*
 * Fetches one page of class-change records for the user held in the Session, building the url from
 * that user id, the page index and the page size.
 */
package com.garsalix.impl;

import com.garsalix.bean.my.ChangeRecordResult;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.util.Session;
import com.garsalix.constant.ApiUrls;
import com.garsalix.contract.ChangeRecordContract;

public class ChangeRecordImpl  implements ChangeRecordContract.ChangeRecordModel {

    @Override
    public void queryRecords(int pageIndex, int pageSize, final AuthResponseCallback<ChangeRecordResult> callback) {
        long userId = Session.initInstance().getUserInfo().userId;
        // Arguments fill the template's placeholders by position: user id, page index, page size,
        // then the constant 10.
        String url = String.format(ApiUrls.LIST_CLASS_CHANGE_URL, userId, pageIndex, pageSize, 10);
        new SignedGetRequest(url, ChangeRecordResult.class)
                .setTag(this)
                .execute(new AuthResponseCallback<ChangeRecordResult>() {
                    @Override
                    public void onSuccess(ChangeRecordResult result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void handleResponseCode(ChangeRecordResult result) {
                        // Unlike the address models, a failed response is passed on as
                        // handleResponseCode rather than mapped to an error callback, so the
                        // caller's own auth handling runs.
                        callback.handleResponseCode(result);
                    }
                });
    }
}
