/*
 * Loads small-class student data and the list of users with open voice, both through signed GETs,
 * and reports results via ResultCallback2. A body that parses but is not successful is routed to
 * onError, so callers receive onSuccess only for responses whose isSuccess() is true.
 */
package com.garsalix.live.api;

import com.garsalix.bean.threescreen.ListSmallClassOpenVoiceUserResponse;
import com.garsalix.bean.threescreen.StudentBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.threescreen.contract.StudentVoiceContract;

import lib.network.request.core.RequestHandle;

/**
 * 小班课班级学生数据模型
 */

public class ClassStudentRepository implements StudentVoiceContract.StudentVoiceModel {
    /**
     * Handles kept for cancel(); each is replaced by the next call of its method.
     */
    private RequestHandle studentRequest;
    private RequestHandle voiceUsersRequest;
            
    @Override
    public void requestStudent(String classId, String userId, final ResultCallback2<StudentBean> callback) {
        // classId then userId fill the URL placeholders.
        String url = String.format(ApiUrls.LIST_STUDENT_BY_UID_URL, classId, userId);
        studentRequest = new SignedGetRequest<>(url, StudentBean.class).setTag(this).execute(new AuthResponseCallback<StudentBean>() {
            @Override
            public void onSuccess(StudentBean response) {
                // A null response or one with isSuccess() false is reported as an error, with the
                // same object passed along.
                if (response != null && response.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }

            @Override
            public void handleResponseCode(StudentBean response) {
                callback.onError(response);
            }
        });
    }

    @Override
    public void requestVoiceUsers(String roomId, final ResultCallback2<ListSmallClassOpenVoiceUserResponse> callback) {
        String url = String.format(ApiUrls.LIST_OPEN_VOICE_USER_URL, roomId);
        // Any earlier voice-user request held in the field is cancelled before a new one is
        // issued, so a quick repeat call supersedes the previous one.
        if (voiceUsersRequest != null) {
            voiceUsersRequest.cancel();
        }
        
        voiceUsersRequest = new SignedGetRequest<>(url, ListSmallClassOpenVoiceUserResponse.class).setTag(this).execute(new AuthResponseCallback<ListSmallClassOpenVoiceUserResponse>() {
            @Override
            public void onSuccess(ListSmallClassOpenVoiceUserResponse response) {
                if (response != null && response.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                } else {
                    // Failure bodies reuse this same callback object's error path, so both kinds
                    // of failure reach onError the same way.
                    handleResponseCode(response);
                }
            }

            @Override
            public void handleResponseCode(ListSmallClassOpenVoiceUserResponse response) {
                if (callback != null) {
                    callback.onError(response);
                }
            }
        });
    }

    @Override
    public void cancel() {
        if (studentRequest != null) {
            studentRequest.cancel();
        }
        if (voiceUsersRequest != null) {
            voiceUsersRequest.cancel();
        }
    }
}
