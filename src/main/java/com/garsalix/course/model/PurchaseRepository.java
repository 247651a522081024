/*
 * Loads a PurchaseClassDetail with one signed GET and forwards the result or error to a
 * ResultCallback2. The handle is kept so that cancel() can stop the request.
 */
package com.garsalix.course.model;

import com.garsalix.bean.better.PurchaseClassDetail;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.lecture.contract.ClassDetailContract2;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;

import lib.network.request.core.RequestHandle;

public class PurchaseRepository implements ClassDetailContract2.PurchaseApi {

    /**
     * Holds the latest request handle. It is overwritten, not cancelled, when
     * getPurchaseClassDetail runs again, so cancel() reaches only the newest request.
     */
    private RequestHandle request;

    @Override
    public void getPurchaseClassDetail(long classId, long lessId, final ResultCallback2<PurchaseClassDetail> callback) {
        // The template is filled with classId, then lessId.
        String requestUrl = String.format(ApiUrls.MY_CLASS_COURSE_URL, classId, lessId);
        this.request = new SignedGetRequest(requestUrl, PurchaseClassDetail.class).tag(this)
                .execute(new AuthResponseCallback<PurchaseClassDetail>() {
            @Override
            public void onSuccess(PurchaseClassDetail bean) {
                // The bean is forwarded without a success or null check, and a null callback
                // silently drops the result.
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void handleResponseCode(PurchaseClassDetail errorData) {
                if (callback != null) {
                    callback.onError(errorData);
                }
            }
        });
    }

    @Override
    public void cancel() {
        if (request != null) {
            request.cancel();
        }
    }
}
