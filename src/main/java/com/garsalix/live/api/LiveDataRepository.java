/*
 * Requests the live room data for a product, lesson and course series with one signed GET and
 * forwards the parsed LiveData to the caller; nothing is stored, so the request cannot be
 * cancelled here.
 */
package com.garsalix.live.api;

import com.garsalix.bean.threescreen.LiveData;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.threescreen.contract.LiveDataContract;

/**
 * 用于获取直播间数据
 */

public class LiveDataRepository implements LiveDataContract.LiveDataModel {
    @Override
    public void requestLiveData(long productId, long lessonId, String courseSeries,
                                final ResultCallback2 callback) {
        // productId, lessonId and courseSeries fill GET_LIVE_URL's placeholders in that order.
        String url = String.format(ApiUrls.GET_LIVE_URL, productId, lessonId, courseSeries);
        new SignedGetRequest(url, LiveData.class).execute(new AuthResponseCallback<LiveData>() {
            @Override
            public void onSuccess(LiveData response) {
                // A null callback drops the result.
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void handleResponseCode(LiveData response) {
                if (callback != null) {
                    callback.onError(response);
                }
            }
        });
    }
}
