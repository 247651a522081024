/*
 * Makes three independent server calls and forwards each parsed bean to a ResultCallback2. Lecture
 * status and lecture detail are signed POSTs carrying the caller's form params, and the live
 * resource is a signed GET. No request handles are kept, so nothing here cancels an in-flight
 * call. Each request is tagged with this repository.
 */
package com.garsalix.course.model;

import com.garsalix.bean.better.LectureDetail;
import com.garsalix.bean.better.LectureStatus;
import com.garsalix.bean.better.LiveResource;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.lecture.contract.LectureContract;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.callback.SignedPostRequest;

import java.util.Map;

public class LectureRepository implements LectureContract.LectureApi {

    /**
     * Posts the caller's params unchanged to the status endpoint. The bean is forwarded without an
     * isSuccess or null-value check, so the callback has to judge the response itself.
     */
    @Override
    public void getLectureStatus(Map<String, String> params, final ResultCallback2<LectureStatus> callback) {
        new SignedPostRequest(ApiUrls.LECTURE_STATUS_URL, LectureStatus.class).params(params).tag(this)
                .execute(new AuthResponseCallback<LectureStatus>() {
            @Override
            public void onSuccess(LectureStatus lectureStatus) {
                // A null callback is allowed; the result is then dropped.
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

    /**
     * Has the same shape as getLectureStatus, but posts to the class-detail endpoint and parses a
     * LectureDetail.
     */
    @Override
    public void getLectureDetail(Map<String, String> params, final ResultCallback2<LectureDetail> callback) {
        new SignedPostRequest(ApiUrls.CLASS_DETAIL_URL, LectureDetail.class).params(params).tag(this)
                .execute(new AuthResponseCallback<LectureDetail>() {
            @Override
            public void onSuccess(LectureDetail lectureDetail) {
                if (callback != null) {
                    callback.onSuccess(lectureDetail);
                }
            }

            @Override
            public void handleResponseCode(LectureDetail lectureDetail) {
                if (callback != null) {
                    callback.onError(lectureDetail);
                }
            }
        });
    }

    @Override
    public void getLiveResource(long courseId, long sectionId, final ResultCallback2<LiveResource> callback) {
        // The template is filled with courseId, then sectionId.
        String requestUrl = String.format(ApiUrls.LIVE_RESOURCE_ADDR_URL, courseId, sectionId);
        // As with the POST calls, the bean reaches onSuccess or onError as received, with no extra
        // checks.
        new SignedGetRequest(requestUrl, LiveResource.class).tag(this).execute(new AuthResponseCallback<LiveResource>() {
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
}
