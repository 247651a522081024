/*
 * Declares the model, presenter and view roles of the nearby-school screen. The model loads nearby
 * schools by province, city and coordinates, or selectable schools by city, and reports through
 * ResultCallback2. The presenter's fetch methods start those loads. The view receives the
 * resulting value lists.
 */
package com.garsalix.nearbyschool.contract;

import com.garsalix.bean.nearbyschool.ChooseSchool;
import com.garsalix.bean.nearbyschool.NearbySchool;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

import java.util.List;

public interface NearbySchoolContract {

    interface NearbySchoolModel extends RtcEventHandler {

        /**
         * NearbySchoolModelImpl treats -66 in cityId, latitude or longitude as unset.
         */
        void loadNearbySchools(long provinceId, long cityId, double latitude, double longitude,
                               ResultCallback2<NearbySchool> callback);

        void loadChooseSchools(long cityId, ResultCallback2<ChooseSchool> callback);
    }


    interface NearbySchoolPresenter extends CompleteCallback {

        void fetchNearbySchools(long provinceId, long cityId, double latitude, double longitude);

        void fetchChooseSchools(long cityId);
    }


    interface NearbySchoolView extends BaseView {

        /**
         * NearbySchoolPresenterImpl passes true for isRefresh on every call.
         */
        void showNearbySchools(List<NearbySchool.ValueBean> ClassesBeans, boolean isRefresh);

        void showChooseSchools(List<ChooseSchool.ValueBean> ClassesBeans);
    }
}
