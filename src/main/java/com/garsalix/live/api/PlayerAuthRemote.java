/*
 * Sends a signed POST that asks the server to authorize playback for one lesson and student, and
 * reports the outcome through a ResultCallback2. Only the latest request is tracked: each call
 * first cancels the previous handle and then stores the new one. A reply counts as success only
 * when it is non-null and isSuccess is true. Every other outcome, including a failure to build the
 * JSON body, goes to onError.
 */
package com.garsalix.live.api;

import lib.network.request.core.RequestHandle;

import com.garsalix.bean.player.AuthUserData;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.threescreen.contract.TapedVideoContract;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerAuthRemote implements TapedVideoContract.TapedVideoModel {

    /**
     * Holds the handle of the latest request. Each call overwrites it, and it is the only request
     * that cancel can reach.
     */
    private RequestHandle request;

    @Override
    public void requestAuthUser(long lessonId, long studentId, String trackLocation, final ResultCallback2<AuthUserData> callback) {
        // Cancels any request still in flight before the new one starts, so the reply to an older
        // call should not reach a callback.
        cancel();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("lessonId", lessonId);
            jsonObject.put("studentId", studentId);
            // The trackLocation argument goes out under the playerId key.
            jsonObject.put("playerId", trackLocation);
            request = new SignedPostRequest(ApiUrls.PLAY_AUTH_URL,
                    AuthUserData.class).setTag(this).setBody(jsonObject.toString()).execute(new
                    AuthResponseCallback<AuthUserData>() {
                        @Override
                        public void onSuccess(AuthUserData result) {
                            if (result != null && result.isSuccess()) {
                                if (callback != null) {
                                    callback.onSuccess(result);
                                }
                            } else {
                                // A null reply, or one whose isSuccess is false, takes the same
                                // path as a server error code, so onError can receive null here.
                                handleResponseCode(result);
                            }
                        }

                        @Override
                        public void handleResponseCode(final AuthUserData rt) {
                            if (callback != null) {
                                callback.onError(rt);
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                // No response exists at this point, so onError gets null. A null error value can
                // therefore also mean that the body could not be built.
                callback.onError(null);
            }
        }
    }

    @Override
    public void cancel() {
        // The handle is null until the first requestAuthUser call, so calling cancel before that
        // does nothing.
        if (request != null) {
            request.cancel();
        }
    }
}
