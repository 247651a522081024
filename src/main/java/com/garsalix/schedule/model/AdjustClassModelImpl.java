/*
 * Fetches the list of classes a user can move to for one videoId with a signed GET. It adapts the
 * request's two outcomes to ResultCallback2: onSuccess stays success and onResult becomes onError.
 */
package com.garsalix.schedule.model;

import com.garsalix.bean.classschedule.MyAdjustOrTurnCLassResult;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.schedule.contract.AdjustClassContract;

public class AdjustClassModelImpl implements AdjustClassContract.AdjustClassModel {

    @Override
    public void requestAdjustClass(int videoId, final ResultCallback2<MyAdjustOrTurnCLassResult> callback) {
        // videoId is formatted into LIST_CAN_CHANGE_CLASS_URL, and the body is parsed as
        // MyAdjustOrTurnCLassResult.
        SignedGetRequest get = new SignedGetRequest(String.format(ApiUrls.LIST_CAN_CHANGE_CLASS_URL, videoId), MyAdjustOrTurnCLassResult.class);
        get.tag(this).execute(new AuthResponseCallback<MyAdjustOrTurnCLassResult>() {
            @Override
            public void onSuccess(MyAdjustOrTurnCLassResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void onResult(MyAdjustOrTurnCLassResult result) {
                // Any onResult delivery is reported as an error, with the parsed result still
                // passed along for the receiver to inspect.
                callback.onError(result);
            }
        });
    }

}
