/*
 * Posts a join request for a live lesson as a JSON body, choosing between two endpoints by the
 * source value. The response is passed to the caller unchanged. Each call cancels the previous
 * request first, so at most one join from this repository is in flight.
 */
package com.garsalix.impl;

import com.garsalix.bean.threescreen.LiveRoomJoinResponse;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.contract.ThreeScreenLiveContract;

import lib.network.request.core.RequestHandle;
import lib.network.request.core.SimpleCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveRoomScanRepository implements ThreeScreenLiveContract.LiveRoomModel {

    /**
     * Latest join request. It is cancelled by initialize(), which also runs at the start of every
     * queryRoomJoin.
     */
    private RequestHandle request;

    @Override
    public void queryRoomJoin(long productId, long lessonId, long studentId, long scanTime, String device, int source, final ResultCallback2<LiveRoomJoinResponse> callback) {
        this.initialize();
        JSONObject data = new JSONObject();

        try {
            // source is sent under the courseSeries key, and scanFlag is always 1.
            data.put("productId", productId);
            data.put("lessonId", lessonId);
            data.put("studentId", studentId);
            data.put("device", device);
            data.put("scanTime", scanTime);
            data.put("courseSeries", source);
            data.put("scanFlag", 1);
        } catch (JSONException e) {
            // A failure while building the body is only printed. The request still goes out with
            // whatever fields were added before it.
            e.printStackTrace();
        }

        // 按课程系列选择接口
        this.request = (new SignedPostRequest(source == 3 ? ApiUrls.SCAN_JOIN_URL : ApiUrls.OFFLINE_JOIN_URL, LiveRoomJoinResponse.class)).jsonBody(data).execute(new SimpleCallback<LiveRoomJoinResponse>() {

            @Override
            public void onSuccess(LiveRoomJoinResponse result) {
                // Forwarded with no null or isSuccess() check. With a null callback the response
                // is dropped.
                if(callback != null) {
                    callback.onSuccess(result);
                }

            }

            @Override
            public void onError(LiveRoomJoinResponse result) {
                if(callback != null) {
                    callback.onError(result);
                }

            }
        });
    }

    @Override
    public void initialize() {
        // Cancels the last join request. The field keeps the handle.
        if (request != null) {
            request.cancel();
        }
    }
}
