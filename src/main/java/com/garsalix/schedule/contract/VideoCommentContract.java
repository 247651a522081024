/*
 * Declares the roles for checking whether a video comment can be made for a channel key. The
 * presenter's loadCommentCheck takes only the key, while the model's checkComment also takes an
 * int code. The model's release lets it drop its pending request.
 */
package com.garsalix.schedule.contract;

import com.garsalix.bean.studycenter.VideoCommentCheck;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface VideoCommentContract {

    interface VideoCommentModel extends RtcEventHandler {

        void checkComment(String channelKey, int code, ResultCallback2<VideoCommentCheck> callback);

        void release();

    }

    interface VideoCommentPresenter extends CompleteCallback {
        void loadCommentCheck(String channelKey);
    }

    interface VideoCommentView extends BaseView {

    }

}
