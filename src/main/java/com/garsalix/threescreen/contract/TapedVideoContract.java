/*
 * Covers recorded-video access. The model asks for AuthUserData by course id, class id and a taped
 * string. The presenter requests video auth and can stop recording, and the view is handed a
 * TapedVideoParam to show.
 */
package com.garsalix.threescreen.contract;

import com.garsalix.bean.player.AuthUserData;
import com.garsalix.bean.studycenter.bean.TapedVideoParam;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface TapedVideoContract {

    public static interface TapedVideoModel extends RtcEventHandler {

        void cancel();

        /**
         * courseId comes before classId here, while the presenter's requestVideoAuth takes classId
         * first; swapping them still compiles because both are long.
         */
        void requestAuthUser(long courseId,
                                                         long classId, String taped,
                                                         ResultCallback2<AuthUserData> callback);

    }

    public static interface TapedVideoView extends BaseView {
        void showTapedVideo(TapedVideoParam param);

    }

    public static interface TapedVideoPresenter extends CompleteCallback {

        void stopRecording();

        void requestVideoAuth(long classId, long courseId, String classSchedule);
    }
}
