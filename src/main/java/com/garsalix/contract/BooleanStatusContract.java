/*
 * Contract for fetching a single yes/no status: the model's one query reports a BooleanValueBean
 * through ResultCallback2, the presenter exposes one parameterless load, and the view can show
 * success or a text message.
 */
package com.garsalix.contract;

import com.garsalix.bean.BooleanValueBean;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface BooleanStatusContract {

    interface BooleanStatusView extends BaseView {

        /**
         * Takes no value, so the boolean itself never reaches the view through this interface;
         * only the success outcome does.
         */
        void showSuccess();

        void showMessage(String message);
    }

    interface BooleanStatusPresenter extends CompleteCallback {
        void loadStatus();
    }

    interface BooleanStatusModel extends RtcEventHandler {
        void queryBooleanStatus(ResultCallback2<BooleanValueBean> callback);
    }

}
