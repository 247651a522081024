/*
 * Builds its own model in the constructor and turns the detail callbacks into view calls.
 * fetchDetail does nothing once onComplete has cancelled and dropped the model, so onComplete
 * should be the last call.
 */
package com.garsalix.nearbyschool.presenter;

import com.garsalix.bean.nearbyschool.NearbySchoolDetailBean;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.nearbyschool.contract.NearbySchoolDetailContract;
import com.garsalix.nearbyschool.model.NearbySchoolDetailModelImpl;

public class NearbySchoolDetailPresenterImpl implements NearbySchoolDetailContract.NearbySchoolDetailPresenter {

    NearbySchoolDetailContract.NearbySchoolDetailModel model;
    NearbySchoolDetailContract.NearbySchoolDetailView view;


    public NearbySchoolDetailPresenterImpl(NearbySchoolDetailContract.NearbySchoolDetailView view) {
        this.view = view;
        this.model = new NearbySchoolDetailModelImpl();
    }


    @Override
    public void fetchDetail(long schoolId) {
        if (model != null) {
            model.loadDetail(schoolId, new ResultCallback2<NearbySchoolDetailBean>() {
                @Override
                public void onSuccess(NearbySchoolDetailBean result) {
                    // A null result and one whose isSuccess() is false both go to
                    // showInvalidDetail with that result. Only successful results reach
                    // showDetail.
                    if (result == null || !result.isSuccess()) {
                        view.showInvalidDetail(result);
                    } else {
                        view.showDetail(result);
                    }
                }


                @Override
                public void onError(NearbySchoolDetailBean result) {
                    // The error response is discarded, and the view receives null.
                    view.showInvalidDetail(null);
                }
            });
        }
    }


    @Override
    public void onComplete() {
        if (model != null) {
            // Cancelling before nulling lets the model act on its pending request. The null model
            // then makes later fetchDetail calls no-ops.
            model.cancel();
            model = null;
        }
    }
}
