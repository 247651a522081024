/*
 * Loads one school's detail with a SignedGetRequest built from ApiUrls.CAMPUS_INFO_URL, and
 * forwards the callback results to the caller's ResultCallback2. The request is kept in a field so
 * that cancel can reach it.
 */
package com.garsalix.nearbyschool.model;

import com.garsalix.bean.nearbyschool.NearbySchoolDetailBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.nearbyschool.contract.NearbySchoolDetailContract;

public class NearbySchoolDetailModelImpl implements NearbySchoolDetailContract.NearbySchoolDetailModel {

    /**
     * Only the latest request is held. A second loadDetail replaces it, so cancel reaches only the
     * newest one.
     */
    SignedGetRequest request;


    @Override
    public void cancel() {
        if (request != null) {
            request.a();
            // Clearing the field makes repeated cancel calls do nothing.
            request = null;
        }
    }


    @Override
    public void loadDetail(long schoolId, final ResultCallback2<NearbySchoolDetailBean> callback) {
        request = new SignedGetRequest(String.format(ApiUrls.CAMPUS_INFO_URL, schoolId), NearbySchoolDetailBean.class);

        // a(this) receives the model itself as an RtcEventHandler. The anonymous callback's
        // onSuccess and a map to the caller's onSuccess and onError.
        request.a(this).a(new AuthResponseCallback<NearbySchoolDetailBean>() {
            @Override
            public void onSuccess(NearbySchoolDetailBean response) {
                callback.onSuccess(response);
            }


            @Override
            public void a(NearbySchoolDetailBean errorResponse) {
                callback.onError(errorResponse);
            }
        });
    }
}
