/*
 * Defines a quick-reply list with three roles. The model requests the replies, the view shows a
 * list of FastReplyBean.RpbdBean items, and the presenter has a single load call.
 */
package com.garsalix.threescreen.contract;

import com.garsalix.bean.fastreply.FastReplyBean;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

import java.util.List;

public interface FastReplyContract {

    public static interface FastReplyModel extends RtcEventHandler {
        /**
         * The callback is a raw ResultCallback2, so its result type is unchecked and
         * implementations must cast it.
         */
        void requestFastReplies(ResultCallback2 callback);

    }

    public static interface FastReplyView2 extends BaseView {
         void showData(List<FastReplyBean.RpbdBean> data);
    }

    public static interface FastReplyPresenter extends CompleteCallback {
        void loadFastReplies();
    }
}
