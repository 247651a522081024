/*
 * Fetches a student's enrollment status and two student lists for a class, and submits a join
 * request, each as one GET whose body is parsed into a result type and passed to the caller's
 * callback. All four methods share one request handle. Each first calls initialize() to cancel
 * whatever that handle last held, then stores its new handle there, so starting any call stops the
 * previous one of any kind. A body reaches callback.onSuccess only when it is non-null and reports
 * isSuccess(). Anything else, including null, goes to callback.onError with the same object.
 */
package com.garsalix.impl;

import com.garsalix.bean.my.ConnectionActivityListStudentStatusBeam;
import com.garsalix.bean.my.StudentProfileListBean;
import com.garsalix.bean.selectclass.ConnectionActivityListClassesJoinEnroll;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.contract.ConnectionActivityContract;

import lib.network.request.core.RequestHandle;

/**
 * 班级报名页面相关
 */
public class ClassEnrollRepository implements ConnectionActivityContract.ConnectionActivityModel {
    /**
     * Holds the latest request started by any of the four methods. It is replaced on every call
     * and never reset to null, so initialize() may cancel a handle that has already finished.
     */
    private RequestHandle request;

    @Override
    public void queryStudentStatus(long studentId, long classlistingId, final ResultCallback2<ConnectionActivityListStudentStatusBeam> callback) {
        // Cancels the request on the shared handle before the field is overwritten. Without this,
        // the older request would keep running with no reference left to stop it.
        initialize();
        // Both ids are turned into strings, so the URL pattern's placeholders must accept strings.
        // With ids 12 and 34 the arguments are "12" and "34". A %d placeholder would throw
        // IllegalFormatConversionException.
        String url = String.format(ApiUrls.STUDENTS_ENROLL_STATUS_URL, studentId + "", classlistingId + "");
        request = new SignedGetRequest(url, ConnectionActivityListStudentStatusBeam.class)
                .tag(this)
                .execute(new AuthResponseCallback<ConnectionActivityListStudentStatusBeam>() {
                    @Override
                    public void onSuccess(ConnectionActivityListStudentStatusBeam result) {
                        // A null body, or one whose isSuccess() is false, counts as a failure. It
                        // is routed through this callback's own onError, so both failure paths end
                        // in the same place.
                        if (null != result && result.isSuccess()) {
                            callback.onSuccess(result);
                        } else {
                            this.onError(result);
                        }
                    }

                    @Override
                    public void onError(ConnectionActivityListStudentStatusBeam result) {
                        // Receives transport errors and rejected bodies alike, so result may be
                        // null here.
                        callback.onError(result);
                    }
                });
    }

    @Override
    public void initialize() {
        // Only the handle from the most recent call is cancelled, and the field still holds it
        // afterward.
        if (null != request) {
            request.cancel();
        }
    }

    @Override
    public void queryStudents(long classId, final ResultCallback2<StudentProfileListBean> callback) {
        initialize();
        // classId goes in as a long rather than a string, so this pattern must accept a long
        // argument (%d or %s).
        String url = String.format(ApiUrls.LIST_SUBMIT_STUDENTS_URL, classId);
        request = new SignedGetRequest(url, StudentProfileListBean.class)
                .tag(this)
                .execute(new AuthResponseCallback<StudentProfileListBean>() {
                    @Override
                    public void onSuccess(StudentProfileListBean result) {
                        if (null != result && result.isSuccess()) {
                            callback.onSuccess(result);
                        } else {
                            this.onError(result);
                        }
                    }

                    @Override
                    public void onError(StudentProfileListBean result) {
                        callback.onError(result);
                    }
                });
    }

    @Override
    public void queryStudentsPaged(long classId, final ResultCallback2<StudentProfileListBean> callback) {
        initialize();
        // Follows the same flow as queryStudents with another URL pattern. It also cancels a
        // pending queryStudents request, because both use the shared handle.
        String url = String.format(ApiUrls.LIST_STUDENTS_ENROLL_STATUS_URL, classId);
        request = new SignedGetRequest(url, StudentProfileListBean.class)
                .tag(this)
                .execute(new AuthResponseCallback<StudentProfileListBean>() {
                    @Override
                    public void onSuccess(StudentProfileListBean result) {
                        if (null != result && result.isSuccess()) {
                            callback.onSuccess(result);
                        } else {
                            this.onError(result);
                        }
                    }

                    @Override
                    public void onError(StudentProfileListBean result) {
                        callback.onError(result);
                    }
                });
    }

    @Override
    public void joinActivity(long studentId, long classId, int level, String levelId, final ResultCallback2<ConnectionActivityListClassesJoinEnroll> callback) {
        initialize();
        // Three numbers become strings and levelId is passed as is. With %s, a null levelId
        // becomes the text null. For example, studentId 5, classId 7, level 2 and levelId "a" give
        // the arguments "5", "7", "2", "a".
        String url = String.format(ApiUrls.JOIN_ENROLL_URL, studentId + "", classId + "", level + "", levelId);
        request = new SignedGetRequest(url, ConnectionActivityListClassesJoinEnroll.class)
                .tag(this)
                .execute(new AuthResponseCallback<ConnectionActivityListClassesJoinEnroll>() {
                    @Override
                    public void onSuccess(ConnectionActivityListClassesJoinEnroll result) {
                        if (null != result && result.isSuccess()) {
                            callback.onSuccess(result);
                        } else {
                            this.onError(result);
                        }
                    }

                    @Override
                    public void onError(ConnectionActivityListClassesJoinEnroll result) {
                        callback.onError(result);
                    }
                });
    }
}
