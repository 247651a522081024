/*
 * Describes playback reporting. The model fetches video tokens and sends viewing progress, and the
 * presenter exposes loading tokens and reporting progress. The view declares nothing beyond
 * BaseView.
 */
package com.garsalix.threescreen.contract;

import com.garsalix.bean.player.VideoProgressData;
import com.garsalix.bean.player.VideoTokensData;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface VideoPlaybackContract {

    public static interface VideoPlaybackModel extends RtcEventHandler {

        /**
         * isLive is a String, and this request needs a userName that the presenter's
         * reportProgress does not take, so an implementation must supply it some other way.
         */
        void requestVideoProgress(long classId, long courseId, String isLive, long userId,
                                                              String userName, long startPlayTime,
                                                              ResultCallback2<VideoProgressData> callback);

        void requestVideoTokens(ResultCallback2<VideoTokensData> callback);

    }

    /**
     * Declares no methods of its own; only the inherited BaseView methods apply.
     */
    public static interface VideoPlaybackView extends BaseView {


    }

    public static interface VideoPlaybackPresenter extends CompleteCallback {
        void loadVideoTokens();

        /**
         * Takes the same ids and start time as requestVideoProgress, minus userName and the
         * callback.
         */
        void reportProgress(long classId, long courseId, String isLive, long userId,
                                                              long startPlayTime);

    }
}
