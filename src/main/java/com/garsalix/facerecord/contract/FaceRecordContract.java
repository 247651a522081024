/*
 * Declares the face record screen in three roles. The presenter uploads one picture file for a
 * user id and loads the record list, the model performs both requests and can cancel them, and the
 * view switches between loading, list, empty and error states. Upload and list loading each have
 * their own progress and error methods on the view.
 */
package com.garsalix.facerecord.contract;

import com.garsalix.bean.facerecord.FaceRecordListBean;
import com.garsalix.bean.facerecord.FaceRecordListResult;
import com.garsalix.bean.my.UpdatePicBean;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

import java.io.File;
import java.util.List;

public interface FaceRecordContract {
    interface FaceRecordView extends BaseView {

        void showUploadedPicture(String url);

        void showLoading();

        void hideLoading();

        void showUploadError(String message);

        void showEmptyView();

        void showFaceRecords(List<FaceRecordListBean> list);

        void showLoadError(String message);

        void showUploadProgress();

        void hideUploadProgress();
    }

    interface FaceRecordModel extends RtcEventHandler {

        void uploadPicture(long userId, File file, ResultCallback2<UpdatePicBean> callback2);

        /**
         * The presenter's onComplete calls this to stop a pending upload or list request.
         */
        void cancelRequests();

        void fetchFaceRecords(ResultCallback2<FaceRecordListResult> callback2);
    }

    interface FaceRecordPresenter extends CompleteCallback {

        void uploadPicture(long userId, File file);

        void loadFaceRecords();
    }
}
