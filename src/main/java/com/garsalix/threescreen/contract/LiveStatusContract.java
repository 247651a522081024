/*
 * Describes checking a room's live status. The model fetches a CommonLiveStatusBean for a room id,
 * and pollLiveStatus takes the same room id. The view receives only an int status.
 */
package com.garsalix.threescreen.contract;

import com.garsalix.bean.threescreen.CommonLiveStatusBean;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface LiveStatusContract {

    public static interface  LiveStatusModel extends RtcEventHandler{
        /**
         * This model exposes release() where several other models expose cancel().
         */
        void release();

        void requestLiveStatus(String roomId, ResultCallback2<CommonLiveStatusBean> callback);
    }

    public static interface  LiveStatusView extends BaseView{
        void showLiveStatus(int liveStatus);
    }

    public static interface LiveStatusPresenter extends CompleteCallback {
        void pollLiveStatus(String roomId);
    }
}
