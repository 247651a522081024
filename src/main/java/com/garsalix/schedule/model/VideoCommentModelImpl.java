/*
 * Checks whether a video comment is allowed for a channel key and code with one signed GET,
 * keeping only the latest request in a field. Before starting a new check it calls a() on the
 * previously stored request, and release does the same for the current one. A response counts as
 * success only when it is non-null, reports isSuccess and has a non-null getRpbd(). Every other
 * outcome reaches the caller's onError.
 */
package com.garsalix.schedule.model;

import com.garsalix.bean.studycenter.VideoCommentCheck;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.schedule.contract.VideoCommentContract;

import e.g.d.d.a_2;

public class VideoCommentModelImpl implements VideoCommentContract.VideoCommentModel {

    private a_2 request;

    @Override
    public void checkComment(String channelKey, int code, final ResultCallback2<VideoCommentCheck> callback) {
        // On the first call the field is null and this step is skipped.
        if (request != null) {
            request.a();
        }

        AuthResponseCallback<VideoCommentCheck> callback2 = new AuthResponseCallback<VideoCommentCheck>() {
            @Override
            public void onSuccess(VideoCommentCheck t) {
                // For example, a body with isSuccess true but a null getRpbd() goes to onError,
                // and so does a null body, which is passed on as null.
                if (t != null && t.isSuccess()) {
                    if (t.getRpbd() != null) {
                        // callback may be null. Each branch checks it before calling, so with a
                        // null callback the check still runs but its outcome is dropped.
                        if (callback != null) {
                            callback.onSuccess(t);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(t);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError(t);
                    }
                }
            }

            @Override
            public void onResult(VideoCommentCheck t) {
                if (callback != null) {
                    callback.onError(t);
                }
            }

        };
        String url = String.format(ApiUrls.CHECK_VCOMMENT_URL, channelKey, code);

        SignedGetRequest get = new SignedGetRequest(url, VideoCommentCheck.class);
        // Unlike the other models, this request is not tagged. The handle returned by execute is
        // what a() is later called on.
        request = get.execute(callback2);
    }

    @Override
    public void release() {
        if (request != null) {
            request.a();
        }
    }
}
