/*
 * Requests the check-in award for a course token and member with a signed GET and forwards the
 * parsed SignAward to the callback. The handle is kept so cancel() can stop it.
 */
package com.garsalix.live.api;

import com.garsalix.bean.threescreen.SignAward;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.threescreen.contract.SignAwardContract;

import lib.network.request.core.RequestHandle;

/**
 * 签到奖励数据模型
 */

public class SignAwardRepository implements SignAwardContract.SignAwardModel {
    /**
     * Holds the latest sign request; a repeat call overwrites it.
     */
    private RequestHandle signRequest;

    /**
     * Does nothing until requestSignAward has run.
     */
    @Override
    public void cancel() {
        if (signRequest != null) {
            signRequest.cancel();
        }
    }

    @Override
    public void requestSignAward(String courseToken, long memberId, final ResultCallback2<SignAward> callback) {
        // courseToken then memberId fill the URL placeholders.
        String url = String.format(ApiUrls.CLOCK_REDPACKET_URL, courseToken, memberId);
        signRequest = new SignedGetRequest<>(url, SignAward.class).setTag(this).execute(new AuthResponseCallback<SignAward>() {

            @Override
            public void onSuccess(SignAward response) {
                // A null callback drops both success and error results.
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void handleResponseCode(SignAward response) {
                if (callback != null) {
                    callback.onError(response);
                }
            }
        });
    }
}
