/*
 * Joins and leaves a live room through signed requests and reports the outcome via
 * ResultCallback2. Each method first cancels its own pending request, then stores the new handle
 * so a later call or an explicit cancel can stop it. Responses that parse but are not successful
 * are sent to onError, so onSuccess only ever sees a usable response.
 */
package com.garsalix.live.api;

import com.garsalix.bean.threescreen.LiveRoomJoinResponse;
import com.garsalix.bean.threescreen.LiveRoomLeaveResponse;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.threescreen.contract.LiveRoomContract;

import lib.network.request.core.RequestHandle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间数据模型
 */

public class LiveRoomModel implements LiveRoomContract.Model {
    /**
     * Fixed string tags for the two request kinds, in place of the instance tag the other models
     * use.
     */
    private static final String joinTag = "tag_join_live_room";
    private static final String leaveTag = "tag_leave_live_room";
    private RequestHandle joinRequest;
    private RequestHandle leaveRequest;


    @Override
    public void joinLiveRoom(long productId, long lessonId, long studentId, @Device int device, int type, final ResultCallback2<LiveRoomJoinResponse> resultCallback) {
        // Cancels any earlier join held in joinRequest before the new one is built.
        cancelJoinRequest();
        try {
            JSONObject params = new JSONObject();
            params.put("productId", productId);
            params.put("lessonId", lessonId);
            params.put("device", device);
            params.put("studentId", studentId);
            // Type 3 sends only the four common fields; any other type also sends courseSeries
            // equal to type, scanFlag 0 and an empty scanTime.
            if (type != 3) {
                params.put("courseSeries", type);
                params.put("scanFlag", 0);
                params.put("scanTime", "");
            }
            // The type also picks the endpoint: e.g. type 3 posts to JOIN_LIVE_ROOM_URL, while
            // type 1 posts to OFFLINE_JOIN_URL with courseSeries 1.
            String url = type == 3 ? ApiUrls.JOIN_LIVE_ROOM_URL : ApiUrls.OFFLINE_JOIN_URL;
            joinRequest = new SignedPostRequest<>(url, LiveRoomJoinResponse.class)
                    .setTag(joinTag)
                    .setBody(params.toString())
                    .execute(new AuthResponseCallback<LiveRoomJoinResponse>() {
                        @Override
                        public void onSuccess(LiveRoomJoinResponse response) {
                            // A null body, a failed isSuccess(), or missing data all go to the
                            // error path with the same object, which may be null.
                            if (response == null || !response.isSuccess() || response.getData() == null) {
                                handleResponseCode(response);
                                return;
                            }
                            if (resultCallback != null) {
                                resultCallback.onSuccess(response);
                            }
                        }

                        @Override
                        public void handleResponseCode(LiveRoomJoinResponse response) {
                            if (resultCallback != null) {
                                resultCallback.onError(response);
                            }
                        }
                    });
        } catch (JSONException e) {
            // If building the JSON body throws, no request is sent and a fresh response carrying
            // the exception message is reported as the error.
            if (resultCallback != null) {
                LiveRoomJoinResponse errorResponse = new LiveRoomJoinResponse();
                errorResponse.msg = e.getMessage();
                resultCallback.onError(errorResponse);
            }
        }
    }

    @Override
    public void leaveLiveRoom(String courseWareToken, String rtToken, final ResultCallback2<LiveRoomLeaveResponse> resultCallback) {
        // Same rule as join: any earlier leave request held is cancelled first.
        cancelLeaveRequest();
        // courseWareToken then rtToken fill the URL's placeholders.
        String url = String.format(ApiUrls.LEAVE_LIVE_ROOM_URL, courseWareToken, rtToken);
        leaveRequest = new SignedGetRequest<>(url, LiveRoomLeaveResponse.class)
                .setTag(leaveTag)
                .execute(new AuthResponseCallback<LiveRoomLeaveResponse>() {
                    @Override
                    public void onSuccess(LiveRoomLeaveResponse response) {
                        // Unlike join, a successful leave response is not checked for data.
                        if (response == null || !response.isSuccess()) {
                            handleResponseCode(response);
                            return;
                        }
                        if (resultCallback != null) {
                            resultCallback.onSuccess(response);
                        }
                    }

                    @Override
                    public void handleResponseCode(LiveRoomLeaveResponse response) {
                        if (resultCallback != null) {
                            resultCallback.onError(response);
                        }
                    }
                });
    }

    @Override
    public void cancelJoinRequest() {
        if (joinRequest != null) {
            joinRequest.cancel();
        }
    }

    @Override
    public void cancelLeaveRequest() {
        if (leaveRequest != null) {
            leaveRequest.cancel();
        }
    }
}
