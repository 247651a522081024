/*
 * Sends one POST to join a live room and reports back through an AuthResponseCallback. The handle
 * is kept so initialize() can cancel it.
 */
package com.garsalix.impl;

import com.garsalix.bean.my.QRTwoCodeSuccessBean;
import com.garsalix.bean.threescreen.LiveRoomJoinResponse;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.constant.ApiUrls;
import com.garsalix.contract.LiveRoomJoinContract;

import lib.network.request.core.RequestHandle;

public class LiveRoomJoinRepository implements LiveRoomJoinContract.LiveRoomJoinModel{

    /**
     * Holds only the latest request. A new call overwrites it without cancelling the earlier one.
     */
    private RequestHandle request;

    @Override
    public void queryRoomJoin(QRTwoCodeSuccessBean scanResult, final AuthResponseCallback<LiveRoomJoinResponse> result) {
        request = new SignedPostRequest(ApiUrls.BATCH_UPLOAD_PIC_URL, LiveRoomJoinResponse.class)
                .tag(this)
                .execute(new AuthResponseCallback<LiveRoomJoinResponse>() {
                    @Override
                    public void onSuccess(LiveRoomJoinResponse t) {
                        // Success needs a non-null body, non-null getData() and isSuccess(). A
                        // successful body with no data still goes to result.onError, and so may a
                        // null body.
                        if (null != t && null != t.getData() && t.isSuccess()){
                            result.onSuccess(t);
                        }else{
                            result.onError(t);
                        }
                    }

                    @Override
                    public void onError(LiveRoomJoinResponse error) {
                        result.onError(error);
                    }
                });
    }

    /**
     * Cancels the stored request if one was started. The field keeps the handle.
     */
    @Override
    public void initialize() {
        if (null != request) {
            request.cancel();
        }
    }
}
