/*
 * Drives a feedback screen with three independent requests to one model: uploading picture files,
 * loading the tag choices for a feedback type, and submitting the filled-in feedback. Each reply
 * is unwrapped and mapped to a success or failure method on the view. onComplete cancels the
 * model's work.
 */
package com.garsalix.bind.presenter;

import com.garsalix.bean.user.FeedBackParams;
import com.garsalix.bean.user.FeedTagBean;
import com.garsalix.bean.user.SaveFeedbackPicResult;
import com.garsalix.bean.user.SaveFeedbackResult;
import com.garsalix.bind.contract.FeedbackContract;
import com.garsalix.data.FeedbackModelImpl;
import com.garsalix.common.base.ResultCallback2;

import java.io.File;
import java.util.List;

/**
 * 意见反馈 presenter
 */
public class FeedbackPresenter implements FeedbackContract.FeedbackPresenter {

    private FeedbackContract.FeedbackView view;
    private FeedbackContract.FeedbackModel model;

    public FeedbackPresenter(FeedbackContract.FeedbackView view) {
        this.view = view;
        this.model = new FeedbackModelImpl();
    }

    @Override
    public void uploadPictures(List<File> files) {
        model.uploadPictures(files, new ResultCallback2<SaveFeedbackPicResult>() {
            @Override
            public void onSuccess(SaveFeedbackPicResult result) {
                // Pictures are shown only when the call succeeded and returned at least one entry.
                // A failed, empty or null list is reported as an upload failure.
                if (result.isSuccess() && result.getValue() != null && result.getValue().size() > 0) {
                    view.showUploadedPictures(result.getValue());
                } else {
                    view.showUploadFailure();
                }
            }

            // An error never shows pictures, even if the result carries some.
            @Override
            public void onError(SaveFeedbackPicResult result) {
                view.showUploadFailure();
            }
        });
    }

    /**
     * Tags are shown only when both the reply and its value list are non-null. An error or a null
     * list leaves the view as it was, and no failure is shown.
     */
    @Override public void loadFeedbackTags(int feedbackType) {

        model.loadFeedbackTags(feedbackType, new ResultCallback2<FeedTagBean>() {
            @Override public void onSuccess(FeedTagBean data) {
                if (data != null && data.getValue() != null) {
                    view.showTags(data.getValue());
                }
            }

            @Override public void onError(FeedTagBean data) {

            }
        });
    }

    @Override
    public void submitFeedback(FeedBackParams params) {

        model.submitFeedback(params, new ResultCallback2<SaveFeedbackResult>() {
            @Override public void onSuccess(SaveFeedbackResult bean) {
                // A null reply, or one not marked successful, is shown as a failed submission, the
                // same as an error.
                if (bean != null && bean.isSuccess()) {
                    view.showSubmitSuccess();
                } else {
                    view.showSubmitFailure();
                }
            }

            @Override public void onError(SaveFeedbackResult data) {
                view.showSubmitFailure();
            }
        });
    }

    @Override
    public void onComplete() {
        // The field is copied to a local before the null check so that the check and the cancel
        // call use the same reference.
        FeedbackContract.FeedbackModel model = this.model;
        if (model != null) {
            model.cancel();
        }
    }
}
