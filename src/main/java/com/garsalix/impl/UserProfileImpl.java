/*
 * Loads a user's info and an advertising space, each through its own signed GET whose handle is
 * kept in a separate field. Starting a load cancels the previous request of the same kind, so each
 * kind has at most one tracked request. release cancels both and clears the fields. Null or
 * unsuccessful results go to the caller's handleResponseCode instead of onSuccess, and the
 * caller's raw AuthResponseCallback receives the parsed bean untyped.
 */
package com.garsalix.impl;

import com.garsalix.bean.my.AdvertisingSpaceBean;
import com.garsalix.bean.my.GetUserInfoBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.constant.ApiUrls;
import com.garsalix.contract.UserInfoContract;
import lib.network.request.core.RequestHandle;

public class UserProfileImpl implements UserInfoContract.UserInfoModel {

    //查询用户信息
    private RequestHandle userInfoCall;

    //查询广告接口
    private RequestHandle advertisingCall;

    @Override
    public void loadUserInfo(String userId, final AuthResponseCallback callback) {
        String getUserInfoUrl = String.format(ApiUrls.USER_BY_ID_URL, userId);

        // Cancelling and clearing first means only the newer user-info request is tracked when
        // loads come in quick succession.
        if (userInfoCall != null) {
            userInfoCall.cancel();
            userInfoCall = null;
        }

        userInfoCall = new SignedGetRequest(getUserInfoUrl, GetUserInfoBean.class).setTag(this).execute(new AuthResponseCallback<GetUserInfoBean>() {
            @Override
            public void onSuccess(GetUserInfoBean bean) {
                if (bean != null && bean.isSuccess()) {
                    callback.onSuccess(bean);
                } else {
                    handleResponseCode(bean);
                }
            }

            @Override
            public void handleResponseCode(GetUserInfoBean bean) {
                callback.handleResponseCode(bean);
            }
        });
    }

    @Override
    public void release() {
        if (userInfoCall != null) {
            userInfoCall.cancel();
            userInfoCall = null;
        }

        // Each handle is cleared after cancelling, so a later load starts from an empty slot and
        // release can safely run twice.
        if (advertisingCall != null) {
            advertisingCall.cancel();
            advertisingCall = null;
        }
    }

    @Override
    public void loadAdvertisingSpace(long adSpaceId, String adSpaceCode, final AuthResponseCallback callback) {
        // The space id and the space code fill the template in that order.
        String advertUrl = String.format(ApiUrls.ADVERT_URL, adSpaceId, adSpaceCode);

        if (advertisingCall != null) {
            advertisingCall.cancel();
            advertisingCall = null;
        }

        advertisingCall = new SignedGetRequest(advertUrl, AdvertisingSpaceBean.class).setTag(this).execute(new AuthResponseCallback<AdvertisingSpaceBean>() {
            @Override
            public void onSuccess(AdvertisingSpaceBean bean) {
                if (bean != null && bean.isSuccess()) {
                    callback.onSuccess(bean);
                } else {
                    handleResponseCode(bean);
                }
            }

            @Override
            public void handleResponseCode(AdvertisingSpaceBean bean) {
                callback.handleResponseCode(bean);
            }
        });
    }

}
