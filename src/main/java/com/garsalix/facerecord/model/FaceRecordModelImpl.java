/*
 * Performs two face record requests: a signed upload of one picture under a target file name
 * derived from the student id, and a signed GET of the record list. Each request is kept in a
 * field so that cancelRequests can cancel it and clear the field, and a new call replaces the
 * stored request. An upload succeeds only for a successful body with a non-empty value, while the
 * list result is passed on without checks.
 */
package com.garsalix.facerecord.model;

import android.text.TextUtils;

import com.garsalix.bean.facerecord.FaceRecordListResult;
import com.garsalix.bean.my.UpdatePicBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.callback.SignedPostJsonRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.facerecord.contract.FaceRecordContract;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FaceRecordModelImpl implements FaceRecordContract.FaceRecordModel {

    private SignedPostJsonRequest<UpdatePicBean> uploadRequest;
    private SignedGetRequest<FaceRecordListResult> faceRecordRequest;

    @Override
    public void uploadPicture(long studentId, File file, final ResultCallback2<UpdatePicBean> callback) {
        Map<String, String> params = new HashMap<>();
        // Long file names get the student id inserted after their first six characters
        if(file.getName().length()>10) {
            String s = file.getName().substring(0, 6) + studentId + file.getName().substring(6);
            params.put("targetFile", s);
        }else{
            String s = studentId + file.getName();
            params.put("targetFile", s);
        }
        params.put("studentId", "" + studentId);
        uploadRequest = new SignedPostJsonRequest<>(ApiUrls.UPLOAD_SIGN_PIC_URL, UpdatePicBean.class);
        uploadRequest.tag(this).params(params).addFile("sourceFile", file).execute(new AuthResponseCallback<UpdatePicBean>() {
            @Override
            public void onSuccess(UpdatePicBean data) {
                // A body that is null, not successful, or has an empty value goes to onError, so
                // code reached through onSuccess can rely on data.value being non-empty.
                if (data != null && data.isSuccess() && !TextUtils.isEmpty(data.value)) {
                    callback.onSuccess(data);
                } else {
                    callback.onError(data);
                }
            }

            @Override
            public void onError(UpdatePicBean result) {
                callback.onError(result);
            }
        });
    }

    @Override
    public void cancelRequests() {
        if (uploadRequest != null) {
            uploadRequest.cancel();
            uploadRequest = null;
        }
        if (faceRecordRequest != null) {
            faceRecordRequest.cancel();
            faceRecordRequest = null;
        }
    }

    @Override
    public void fetchFaceRecords(final ResultCallback2<FaceRecordListResult> callback2) {
        faceRecordRequest = new SignedGetRequest<>(ApiUrls.LIST_USER_STUDENT_SIGN_URL, FaceRecordListResult.class);
        faceRecordRequest.tag(this).execute(new AuthResponseCallback<FaceRecordListResult>() {
            @Override
            public void onSuccess(FaceRecordListResult data) {
                // The data is passed on even when the body reports failure or has no value; the
                // presenter checks for these cases.
                callback2.onSuccess(data);
            }

            @Override
            public void onError(FaceRecordListResult result) {
                callback2.onError(result);
            }
        });

    }
}
