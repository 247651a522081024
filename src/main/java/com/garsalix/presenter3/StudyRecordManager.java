/*
 * Asks the model whether a video course should prompt for a comment and, if so, posts a
 * ShowCommentEvent on the default EventBus. The callback is built on first use and reused for
 * every later check.
 */
package com.garsalix.presenter3;

import com.garsalix.bean.studycenter.VideoCommentCheck;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.schedule.contract.VideoCommentContract;
import com.garsalix.schedule.model.VideoCommentModelImpl;
import com.garsalix.studycenter.enentbus.ShowCommentEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：判断是否学完，弹出课程评价
 */
public class StudyRecordManager implements VideoCommentContract.VideoCommentPresenter {

    private VideoCommentModelImpl model;

    public StudyRecordManager() {
        model = new VideoCommentModelImpl();
    }

    /**
     * Created lazily in loadCommentCheck and kept for the life of this object.
     */
    private ResultCallback2<VideoCommentCheck> callback;

    @Override
    public void loadCommentCheck(String tcId) {
        // The service id sent is fixed at 1 for every check.
        int srvId = 1;
        if (callback == null) {
            callback = new ResultCallback2<VideoCommentCheck>() {
                @Override
                public void onSuccess(VideoCommentCheck data) {
                    // An event is posted only when getCta() returns 1 and isNst() is true; errors
                    // are ignored without any effect.
                    if (data.getRpbd().getCta() == 1 && data.getRpbd().isNst()) {
                        EventBus.getDefault().post(ShowCommentEvent.createPrimary(data.getRpbd()));
                    }
                }

                @Override
                public void onError(VideoCommentCheck data) {

                }

            };
        }

        model.checkComment(tcId, srvId, callback);
    }


    @Override
    public void onComplete() {
    }
}
