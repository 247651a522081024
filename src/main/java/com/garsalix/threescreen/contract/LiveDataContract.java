/*
 * Describes fetching live-class data. The model request takes class and course ids plus a scope
 * string. The view receives the LiveData together with the ids and the user's id, token and icon.
 */
package com.garsalix.threescreen.contract;

import com.garsalix.bean.threescreen.LiveData;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface LiveDataContract {

    public static interface LiveDataModel extends RtcEventHandler {

        /**
         * Raw ResultCallback2, so the result type is not checked at compile time.
         */
        void requestLiveData(long classId, long courseId, String modelScope,
                                                         ResultCallback2 callback);

    }

    public static interface LiveDataView extends BaseView {

        void showLiveData(LiveData data, long classId, long courseId, long userId, String userToken, String userIcon);

    }

    public static interface LiveDataPresenter extends CompleteCallback {

        /**
         * isLive is a String, not a boolean, and only the presenter takes it; the model request
         * has no such parameter.
         */
        void refreshLiveData(long classId, long courseId, long userId, String userToken, String userIcon,String isLive);

    }
}
