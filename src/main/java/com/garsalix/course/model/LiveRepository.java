/*
 * Fetches lecture status and the live resource for a course section, forwarding each result to a
 * ResultCallback2. Each kind of call stores its handle in its own field, so cancel() can stop the
 * latest request of each kind. A new call does not cancel the previous one of its kind; it only
 * overwrites the stored handle.
 */
package com.garsalix.course.model;

import com.garsalix.bean.better.LectureStatus;
import com.garsalix.bean.better.LiveResource;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.lecture.contract.LiveContract;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.callback.SignedPostRequest;

import lib.network.request.core.RequestHandle;

import java.util.Map;

public class LiveRepository implements LiveContract.LiveApi {

    /**
     * Holds the handle of the latest status request; only the newest one is reachable by cancel().
     */
    private RequestHandle statusRequest;
    /**
     * Holds the handle of the latest live-resource request; it is overwritten on every
     * getLiveResource call.
     */
    private RequestHandle liveRequest;

    @Override
    public void getLectureStatus(Map<String, String> params, final ResultCallback2<LectureStatus> callback) {
        // Posts params as given. The bean is not checked for success or null, so the raw response
        // reaches onSuccess.
        statusRequest = new SignedPostRequest(ApiUrls.LECTURE_STATUS_URL, LectureStatus.class).params(params).tag(this)
                .execute(new AuthResponseCallback<LectureStatus>() {
            @Override
            public void onSuccess(LectureStatus lectureStatus) {
                if (callback != null) {
                    callback.onSuccess(lectureStatus);
                }
            }

            @Override
            public void handleResponseCode(LectureStatus lectureStatus) {
                if (callback != null) {
                    callback.onError(lectureStatus);
                }
            }
        });
    }

    @Override
    public void getLiveResource(long courseId, long sectionId, final ResultCallback2<LiveResource> callback) {
        // The template is filled with courseId, then sectionId. For example, (12, 3) supplies 12
        // and 3 in that order.
        String requestUrl = String.format(ApiUrls.LIVE_RESOURCE_ADDR_URL, courseId, sectionId);
        liveRequest = new SignedGetRequest(requestUrl, LiveResource.class).tag(this)
                .execute(new AuthResponseCallback<LiveResource>() {
            @Override
            public void onSuccess(LiveResource resource) {
                if (callback != null) {
                    callback.onSuccess(resource);
                }
            }

            @Override
            public void handleResponseCode(LiveResource resource) {
                if (callback != null) {
                    callback.onError(resource);
                }
            }
        });
    }

    /**
     * Cancels both kinds of request. Either handle may still be null if that call never ran, which
     * is why each is checked separately.
     */
    @Override
    public void cancel() {
        if (statusRequest != null) {
            statusRequest.cancel();
        }
        if (liveRequest != null) {
            liveRequest.cancel();
        }
    }
}
