/*
 * Relays list loads from NearbySchoolModelImpl to the view, which is cast to NearbySchoolActivity.
 * A nearby list is shown only for code 0 with a non-empty value, and other codes show the message
 * as an error toast. A by-city list is shown whenever its value is non-empty. Error callbacks and
 * onComplete do nothing, so failures give the view no feedback.
 */
package com.garsalix.nearbyschool.presenter;

import android.content.Context;

import com.garsalix.bean.nearbyschool.ChooseSchool;
import com.garsalix.bean.nearbyschool.NearbySchool;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.ToastManager;
import com.garsalix.nearbyschool.contract.NearbySchoolContract;
import com.garsalix.nearbyschool.model.NearbySchoolModelImpl;
import com.garsalix.nearbyschool.view.NearbySchoolActivity;

public class NearbySchoolPresenterImpl implements NearbySchoolContract.NearbySchoolPresenter {

    Context context;
    NearbySchoolModelImpl model;
    NearbySchoolActivity activity;


    public NearbySchoolPresenterImpl(Context context, NearbySchoolContract.NearbySchoolView view) {
        this.context = context;
        // The view must be a NearbySchoolActivity. Any other NearbySchoolView implementation
        // throws ClassCastException here.
        this.activity = (NearbySchoolActivity) view;
        this.model = new NearbySchoolModelImpl();
    }


    @Override
    public void fetchNearbySchools(long provinceId, long cityId, double latitude, double longitude) {
        model.loadNearbySchools(provinceId, cityId, latitude, longitude, new ResultCallback2<NearbySchool>() {
            @Override
            public void onSuccess(NearbySchool result) {
                if (result != null) {
                    // With code 0 and a null or empty value list, nothing is shown and no toast
                    // appears.
                    if (result.code == 0) {
                        if (result.getValue() != null && result.getValue().size() > 0) {
                            activity.showNearbySchools(result.getValue(), true);
                        }
                    } else {
                        // String concatenation keeps the toast text non-null even when message is
                        // null.
                        activity.showToast("" + result.message, ToastManager.TOAST_TYPE.ERROR);
                    }
                }
            }


            @Override
            public void onError(NearbySchool errorResponse) {

            }
        });
    }


    @Override
    public void fetchChooseSchools(final long cityId) {
        model.loadChooseSchools(cityId, new ResultCallback2<ChooseSchool>() {
            @Override
            public void onSuccess(ChooseSchool result) {
                // Unlike the nearby list, result.code is not checked here, so any non-empty value
                // list is shown.
                if (result != null) {
                    if (result.getValue() != null && result.getValue().size() > 0) {
                        activity.showChooseSchools(result.getValue());
                    }
                }
            }


            @Override
            public void onError(ChooseSchool errorResponse) {

            }
        });
    }


    @Override
    public void onComplete() {

    }
}
