/*
 * Declares the three-part contract for editing a user address: a view that receives outcomes, a
 * presenter that takes user actions, and a model. Every model method reports back through a
 * ResultCallback2 typed with its result bean instead of returning a value. The area lookups form a
 * chain by id: provinces take no argument, cities need a provinceId and districts need a cityId,
 * and all three yield AreaListResult. Add, update and remove share DefaultResult as their result
 * type.
 */
package com.garsalix.contract;

import com.garsalix.bean.my.UserAddressModify;
import com.garsalix.bean.my.address.AreaListResult;
import com.garsalix.bean.my.address.DefaultResult;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface AddressContract {

    interface AddressView extends BaseView {

        void showUpdateSuccess();

        void showAddSuccess();

        /**
         * Districts, cities and provinces all arrive as the same AreaListResult type, so the
         * method called is what tells the view which level it received.
         */
        void showDistricts(AreaListResult result);

        void showCities(AreaListResult result);

        void showProvinces(AreaListResult result);

        void showSaveSuccess();

        void showProvincesError(String message);

        void showAddError(String error);

        /**
         * No argument is passed, so the view decides on its own how to leave the page.
         */
        void closePage();

        /**
         * Each request has its own failure method, so the view can tell which step failed.
         */
        void showDistrictsError(String message);

        void showDeleteError(String message);

        void showCitiesError(String message);

        void showUpdateError(String message);
    }

    interface AddressPresenter extends CompleteCallback {

        void loadProvinces();

        void updateAddress(UserAddressModify address);

        void addAddress(UserAddressModify address);

        /**
         * Takes a cityId, so a city must already be chosen from a loaded city list before
         * districts can be requested.
         */
        void loadDistricts(long cityId);

        /**
         * The model's matching method is named removeAddress; both take the address id as a long.
         */
        void deleteAddress(long addressId);

        void loadCities(long provinceId);
    }

    interface AddressModel extends RtcEventHandler {

        void fetchProvinces(ResultCallback2<AreaListResult> callback);

        void fetchCities(long provinceId, ResultCallback2<AreaListResult> callback);

        void fetchDistricts(long cityId, ResultCallback2<AreaListResult> callback);

        void addAddress(UserAddressModify address, ResultCallback2<DefaultResult> callback);

        void removeAddress(long addressId, ResultCallback2<DefaultResult> callback);

        void updateAddress(UserAddressModify address, ResultCallback2<DefaultResult> callback);

    }
}
