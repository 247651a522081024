/*
 * Implements the address model by sending signed HTTP requests to add, update and remove a user
 * address and to list provinces, cities and districts. Every method follows one pattern: build the
 * url or JSON body, tag the request with this instance, and adapt the AuthResponseCallback into
 * the caller's ResultCallback2. onSuccess passes straight through and handleResponseCode becomes
 * onError. No state is kept between calls, so the methods can run in any order.
 */
package com.garsalix.impl;

import com.google.gson.Gson;
import com.garsalix.bean.my.UserAddressModify;
import com.garsalix.bean.my.address.AreaListResult;
import com.garsalix.bean.my.address.DefaultResult;
import com.garsalix.bean.my.address.DeleteAddressRequest;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.contract.AddressContract;

public class AddressImpl implements AddressContract.AddressModel {

    @Override
    public void addAddress(UserAddressModify request, final ResultCallback2<DefaultResult> callback) {
        // Serializes the whole request bean to JSON with a fresh Gson on each call, so the bean's
        // field names become the keys of the posted body.
        new SignedPostRequest(ApiUrls.SAVE_USER_ADDRESS_URL, DefaultResult.class).setTag(this)
                .setBody(new Gson().toJson(request)).execute(new AuthResponseCallback<DefaultResult>() {
                    @Override
                    public void onSuccess(DefaultResult result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void handleResponseCode(DefaultResult result) {
                        // A response routed to handleResponseCode reaches the caller as onError
                        // with the same parsed result object, so the caller still gets the
                        // server's reply.
                        callback.onError(result);
                    }
                });
    }

    @Override
    public void updateAddress(UserAddressModify request, final ResultCallback2<DefaultResult> callback) {
        new SignedPostRequest(ApiUrls.UPDATE_USER_ADDRESS_URL, DefaultResult.class).setTag(this)
                .setBody(new Gson().toJson(request)).execute(new AuthResponseCallback<DefaultResult>() {
                    @Override
                    public void onSuccess(DefaultResult result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void handleResponseCode(DefaultResult result) {
                        callback.onError(result);
                    }
                });
    }

    @Override
    public void fetchProvinces(final ResultCallback2<AreaListResult> callback) {
        // The template is formatted with no arguments, so it must hold no format specifier that
        // expects a value, or String.format throws.
        String url = String.format(ApiUrls.LIST_AREA_URL);
        new SignedGetRequest(url, AreaListResult.class).setTag(this).execute(new AuthResponseCallback<AreaListResult>() {
            @Override
            public void onSuccess(AreaListResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void handleResponseCode(AreaListResult result) {
                callback.onError(result);
            }
        });
    }

    @Override
    public void fetchCities(long provinceId, final ResultCallback2<AreaListResult> callback) {
        // The province id is appended as a query parameter and, being a long, needs no escaping;
        // for provinceId 12 the url ends in ?provinceId=12.
        String url = ApiUrls.LIST_AREA_URL + "?provinceId=" + provinceId;
        new SignedGetRequest(url, AreaListResult.class).setTag(this).execute(new AuthResponseCallback<AreaListResult>() {
            @Override
            public void onSuccess(AreaListResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void handleResponseCode(AreaListResult result) {
                callback.onError(result);
            }
        });
    }

    @Override
    public void fetchDistricts(long cityId, final ResultCallback2<AreaListResult> callback) {
        // Uses the same list endpoint as fetchCities; only the query key changes, cityId instead
        // of provinceId.
        String url = ApiUrls.LIST_AREA_URL + "?cityId=" + cityId;
        new SignedGetRequest(url, AreaListResult.class).setTag(this).execute(new AuthResponseCallback<AreaListResult>() {
            @Override
            public void onSuccess(AreaListResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void handleResponseCode(AreaListResult result) {
                callback.onError(result);
            }
        });
    }

    @Override
    public void removeAddress(long addressId, final ResultCallback2<DefaultResult> callback) {
        // The delete body is a request bean holding only the address id, sent as JSON like the add
        // and update calls.
        DeleteAddressRequest request = new DeleteAddressRequest();
        request.addressId = addressId;
        new SignedPostRequest(ApiUrls.DELETE_USER_ADDRESS_URL, DefaultResult.class).setTag(this)
                .setBody(new Gson().toJson(request)).execute(new AuthResponseCallback<DefaultResult>() {
                    @Override
                    public void onSuccess(DefaultResult result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void handleResponseCode(DefaultResult result) {
                        callback.onError(result);
                    }
                });
    }
}
