/*
 * Polls the live room's real-time status with a signed GET; each new request cancels the previous
 * one, and release() cancels and clears the stored handle.
 */
package com.garsalix.live.api;

import com.garsalix.bean.threescreen.CommonLiveStatusBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.threescreen.contract.LiveStatusContract;

import lib.network.request.core.RequestHandle;

/**
 * 用于获取直播间实时状态
 */

public class LiveStatusRepository implements LiveStatusContract.LiveStatusModel {
    private RequestHandle statusRequest;

    @Override
    public void requestLiveStatus(String liveId, final ResultCallback2<CommonLiveStatusBean> callback) {
        // Only the latest status request is kept; an earlier one still held is cancelled first.
        if (statusRequest != null) {
            statusRequest.cancel();
        }
        statusRequest = new SignedGetRequest<>(String.format(ApiUrls.ROOM_STATUS_URL, liveId),
                CommonLiveStatusBean.class)
                .setTag(this).execute(new AuthResponseCallback<CommonLiveStatusBean>() {
                    @Override
                    public void onSuccess(CommonLiveStatusBean response) {
                        // A body counts as success only when rpco is 0; e.g. rpco 5 or a null body
                        // goes to onError.
                        if (response == null || response.rpco != 0) {
                            callback.onError(response);
                        } else {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void handleResponseCode(CommonLiveStatusBean response) {
                        callback.onError(response);
                    }
                });
    }

    /**
     * 释放引用
     */
    @Override
    public void release() {
        if (statusRequest != null) {
            statusRequest.cancel();
            // Clearing the field makes a second release() a no-op.
            statusRequest = null;
        }
    }

}
