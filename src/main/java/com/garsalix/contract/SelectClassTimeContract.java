/*
 * Contract for choosing a class time: the presenter's selectTime takes userId, type and roomId in
 * the same order as the model's querySelectTime. The model answers with SelectClassTimeResult
 * through ResultCallback2, and the view receives its SelectClassBean or an error message.
 */
package com.garsalix.contract;

import com.garsalix.bean.my.SelectClassTimeResult;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface SelectClassTimeContract {

    interface SelectClassTimePresenter extends CompleteCallback {

        /**
         * type is a long here, not an int as in the type arguments of other contracts.
         */
        void selectTime(long userId, long type, long roomId);
    }

    interface SelectClassTimeModel extends RtcEventHandler {

        void querySelectTime(long userId, long type, long roomId, ResultCallback2<SelectClassTimeResult> callback);
    }

    interface SelectClassTimeView extends BaseView {

        void showSelectClass(SelectClassTimeResult.SelectClassBean value);

        void showError(String message);
    }

}
