/*
 * Saves a student profile by posting the bean's parameter map to the save endpoint. It holds one
 * request handle so that a new save or cancelSave can cancel the previous one.
 */
package com.garsalix.impl;

import com.garsalix.bean.my.SaveUserInfoBean;
import com.garsalix.bean.my.StudentProfileBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.constant.ApiUrls;
import com.garsalix.contract.StudentProfileContract;
import lib.network.request.core.RequestHandle;

public class SaveProfileImpl implements StudentProfileContract.StudentProfileModel {

    private RequestHandle saveCall;

    @Override
    public void cancelSave() {
        // Cancels a pending save and clears the handle.
        if(saveCall != null) {
            saveCall.cancel();
            saveCall = null;
        }
    }

    @Override
    public void saveProfile(final AuthResponseCallback<SaveUserInfoBean> callback, StudentProfileBean bean) {
        // Cancels an earlier save still held before starting another, so only one save is tracked
        // at a time; the handle is not cleared when a save completes.
        if(saveCall != null) {
            saveCall.cancel();
        }
        saveCall = new SignedPostRequest(ApiUrls.SAVE_STUDENT_URL,
                SaveUserInfoBean.class).setParams(bean.getMaps()).execute(new AuthResponseCallback<SaveUserInfoBean>() {
            @Override
            public void onSuccess(SaveUserInfoBean result) {
                // A null or unsuccessful result is routed to handleResponseCode, so the caller
                // sees the failure there rather than in onSuccess.
                if(result != null && result.isSuccess()) {
                    callback.onSuccess(result);
                }else {
                    handleResponseCode(result);
                }
            }

            @Override
            public void handleResponseCode(SaveUserInfoBean result) {
                callback.handleResponseCode(result);
            }
        });
    }
}
