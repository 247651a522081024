package com.garsalix.contract;

import com.garsalix.bean.my.UserAddressModify;
import com.garsalix.bean.my.address.AreaListResult;
import com.garsalix.bean.my.address.DefaultResult;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

/**
 * Presenter, model and view for creating, editing and deleting addresses, with province, city and
 * district lookups.
 */
public interface AddressContract {

    interface AddressView extends BaseView {

        void showLoading();

        void hideLoading();

        /**
         * Provinces, cities and districts each have their own show method, so the view can fill
         * each level separately.
         */
        void showProvinces(AreaListResult result);

        void showCities(AreaListResult result);

        void showDistricts(AreaListResult result);

        void showSaveSuccess();

        void showMessage(String message);

        void showAddError(String error);

        void closePage();

        /**
         * Each form field has its own error method, so a message can be shown next to the field it
         * concerns.
         */
        void showNameError(String message);

        void showPhoneError(String message);

        void showDetailError(String message);

        void showPostcodeError(String message);
    }

    interface AddressPresenter extends CompleteCallback {

        void loadAddresses();

        void saveAddress(UserAddressModify address);

        void modifyAddress(UserAddressModify address);

        void deleteAddress(long addressId);

        void setDefaultAddress(long addressId);

        void selectAddress(long addressId);
    }

    interface AddressModel extends RtcEventHandler {

        void fetchProvinces(ResultCallback2<AreaListResult> callback);

        /**
         * Cities are looked up by province id and districts by city id, so each level needs the
         * one above it.
         */
        void fetchCities(long provinceId, ResultCallback2<AreaListResult> callback);

        void fetchDistricts(long cityId, ResultCallback2<AreaListResult> callback);

        void addAddress(UserAddressModify address, ResultCallback2<DefaultResult> callback);

        /**
         * Takes only an address id; the address content is not passed in.
         */
        void removeAddress(long addressId, ResultCallback2<DefaultResult> callback);

        /**
         * Takes the whole address object, not an id.
         */
        void updateAddress(UserAddressModify address, ResultCallback2<DefaultResult> callback);

    }
}
