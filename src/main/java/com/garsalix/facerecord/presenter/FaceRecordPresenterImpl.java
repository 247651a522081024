/*
 * Drives the face record view from a FaceRecordModelImpl that the presenter creates itself. Each
 * upload or load shows its progress indicator and calls the model. When the answer comes, it hides
 * the indicator and shows the result, an empty state or an error message, using an empty string
 * when no message is available. onComplete cancels pending requests and drops the model, after
 * which neither loadFaceRecords nor uploadPicture reaches the model. Every view call is guarded by
 * a null check on view.
 */
package com.garsalix.facerecord.presenter;

import android.text.TextUtils;

import com.garsalix.bean.facerecord.FaceRecordListResult;
import com.garsalix.bean.my.UpdatePicBean;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.facerecord.contract.FaceRecordContract;
import com.garsalix.facerecord.model.FaceRecordModelImpl;

import java.io.File;

public class FaceRecordPresenterImpl implements FaceRecordContract.FaceRecordPresenter {
    FaceRecordContract.FaceRecordView view;
    FaceRecordModelImpl model;

    public FaceRecordPresenterImpl(FaceRecordContract.FaceRecordView view) {
        this.view = view;
        model = new FaceRecordModelImpl();
    }

    @Override
    public void onComplete() {
        // Setting model to null is what stops later calls from starting requests, and the null
        // check makes a second onComplete do nothing.
        if (model != null) {
            model.cancelRequests();
            model = null;
        }
    }

    @Override
    public void uploadPicture(long studentId, File file) {
        if (view != null) {
            view.showUploadProgress();
        }
        if (model != null) {
            model.uploadPicture(studentId, file, new ResultCallback2<UpdatePicBean>() {
                @Override
                public void onSuccess(UpdatePicBean result) {
                    if (view != null) {
                        view.hideUploadProgress();
                        // result.value is non-empty here because the model calls onSuccess only
                        // for such results.
                        view.showUploadedPicture(result.value);
                    }
                }

                @Override
                public void onError(UpdatePicBean result) {
                    if (view != null) {
                        view.hideUploadProgress();
                        if (result == null || TextUtils.isEmpty(result.message)) {
                            view.showUploadError("");
                        } else {
                            view.showUploadError(result.message);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void loadFaceRecords() {
        // The loading indicator is shown only while a model exists, so it does not appear after
        // onComplete.
        if (model != null) {
            if (view != null) {
                view.showLoading();
            }
            model.fetchFaceRecords(new ResultCallback2<FaceRecordListResult>() {
                @Override
                public void onSuccess(FaceRecordListResult result) {
                    if (view != null) {
                        view.hideLoading();
                        // A null result, a failed result or a null list all count as a load error,
                        // even though they arrive through onSuccess.
                        if (result == null || !result.isSuccess() || result.value == null) {
                            if (view != null) {
                                // Reached also when result is null, and then no message is
                                // read.
                                if (result == null || TextUtils.isEmpty(result.message)) {
                                    view.showLoadError("");
                                } else {
                                    view.showLoadError(result.message);
                                }
                            }
                        } else {
                            // A list that is present but empty shows the empty view. For example,
                            // three records go to showFaceRecords and zero records go to
                            // showEmptyView.
                            if (result.value.size() > 0) {
                                view.showFaceRecords(result.value);
                            } else {
                                view.showEmptyView();
                            }
                        }
                    }
                }

                @Override
                public void onError(FaceRecordListResult result) {
                    if (view != null) {
                        view.hideLoading();
                        if (result == null || TextUtils.isEmpty(result.message)) {
                            view.showLoadError("");
                        } else {
                            view.showLoadError(result.message);
                        }
                    }
                }
            });
        }
    }
}
