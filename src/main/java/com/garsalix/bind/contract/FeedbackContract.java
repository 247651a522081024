/*
 * Declares the roles of the feedback flow. The presenter loads tags for a numeric type, submits
 * feedback parameters and uploads picture files. The model performs the same three calls with
 * typed callbacks and can cancel them. The view shows tags, uploaded picture entries, and the
 * success or failure of a submit or an upload.
 */
package com.garsalix.bind.contract;

import com.garsalix.bean.user.FeedBackParams;
import com.garsalix.bean.user.FeedTagBean;
import com.garsalix.bean.user.SaveFeedbackPicResult;
import com.garsalix.bean.user.SaveFeedbackResult;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

import java.io.File;
import java.util.List;

public interface FeedbackContract {

    interface FeedbackPresenter extends CompleteCallback {
        void loadFeedbackTags(int type);

        void submitFeedback(FeedBackParams params);

        void uploadPictures(List<File> files);
    }

    interface FeedbackView extends BaseView {


        void showTags(List<FeedTagBean.TagBean> tagBeans);
        void showSubmitSuccess();

        void showSubmitFailure();

        void showUploadedPictures(List<SaveFeedbackPicResult.ValueBean> pictures);

        void showUploadFailure();
    }

    interface FeedbackModel extends RtcEventHandler {


        void loadFeedbackTags(int type,ResultCallback2<FeedTagBean> callback);
        void submitFeedback(FeedBackParams params, ResultCallback2<SaveFeedbackResult> callback);

        void uploadPictures(List<File> files,ResultCallback2<SaveFeedbackPicResult> callback);

        /**
         * Stops requests still in flight from the three calls above; each implementation decides
         * which request handles it keeps.
         */
        void cancel();
    }
}
