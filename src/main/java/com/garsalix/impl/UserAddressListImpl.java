/*
 * Fetches the user's address list with one signed GET and adapts the auth callback to
 * ResultCallback2: successes go to onSuccess and handleResponseCode cases to onError.
 */
package com.garsalix.impl;

import com.garsalix.bean.my.UserAddressList;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.contract.AddressListContract;

public class UserAddressListImpl implements AddressListContract.AddressListModel {

    @Override
    public void fetchAddressList(final ResultCallback2<UserAddressList> callback) {
        // Keeps no handle, so this request cannot be cancelled from this class.
        new SignedGetRequest(ApiUrls.LIST_USER_ADDRESS_URL, UserAddressList.class).setTag(this).execute(new AuthResponseCallback<UserAddressList>() {
            @Override
            public void onSuccess(UserAddressList result) {
                callback.onSuccess(result);
            }

            @Override
            public void handleResponseCode(UserAddressList result) {
                callback.onError(result);
            }
        });
    }
}
