/*
 * Loads a user's students through a signed GET whose URL is a template filled in with the user id.
 * It keeps the request handle, so that a new fetch or cancel() can stop the previous request.
 */
package com.garsalix.data;

import com.garsalix.bean.selectclass.Students;
import com.garsalix.bind.contract.StudentsContract;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;

import lib.network.request.core.RequestHandle;

public class StudentsModelImpl implements StudentsContract.StudentsModel {
    private RequestHandle studentsCall;



    @Override
    public void cancel() {
        // The handle stays in the field after it is cancelled, so a later cancel() or fetch
        // cancels the same handle again.
        if (studentsCall != null) studentsCall.cancel();
    }

    @Override
    public void fetchStudents(String userId, final ResultCallback2<Students> callback) {
        if (studentsCall != null) studentsCall.cancel();
        // The user id string is formatted into the URL template using the device's default locale.
        String url = String.format(ApiUrls.LIST_USER_STUDENTS_URL, userId);
        studentsCall = new SignedGetRequest(url, Students.class).enqueue(new AuthResponseCallback<Students>() {
            @Override
            public void onError(Students result) {
                if (callback != null)
                    callback.onError(result);
            }

            @Override
            public void handleResponseCode(Students result) {
                super.handleResponseCode(result);
            }

            @Override
            public void onSuccess(Students result) {
                // Only a non-null reply for which isSuccess() holds counts as a success. Null or
                // unsuccessful replies go to onError.
                if (result != null && result.isSuccess()) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
            }
        });
    }
}
