/*
 * Posts form parameters to a caller-chosen url to update user info, and forwards only successful
 * results as onSuccess.
 */
package com.garsalix.impl;

import com.garsalix.bean.my.UpdateUserInfoBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.contract.ProfileEditContract;

import java.util.Map;

public class UserInfoUpdateImpl implements ProfileEditContract.ProfileEditModel {

    private ProfileEditContract.ProfileEditPresenter view;

    public UserInfoUpdateImpl(ProfileEditContract.ProfileEditPresenter view) {
        this.view = view;
    }

    @Override
    public void updateInfo(String url, Map<String, String> params, final AuthResponseCallback<UpdateUserInfoBean> callback) {
        // The url comes from the caller, so one model serves every field update; the request is
        // not tagged and no handle is kept.
        new SignedPostRequest(url, UpdateUserInfoBean.class).setParams(params).execute(new AuthResponseCallback<UpdateUserInfoBean>() {
            @Override
            public void onSuccess(UpdateUserInfoBean bean) {
                if (bean != null && bean.isSuccess()) {
                    callback.onSuccess(bean);
                } else {
                    // A null or unsuccessful bean goes straight to the caller's
                    // handleResponseCode, the same place server error codes arrive.
                    callback.handleResponseCode(bean);
                }
            }

            @Override
            public void handleResponseCode(UpdateUserInfoBean bean) {
                callback.handleResponseCode(bean);
            }
        });
    }
}
