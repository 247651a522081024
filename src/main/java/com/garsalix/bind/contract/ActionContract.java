/*
 * Declares the three roles of one screen flow: a presenter started with a device token, a model
 * that posts a parameter map and answers through a typed callback, and a view that shows the
 * boolean-valued result.
 */
package com.garsalix.bind.contract;

import com.garsalix.bean.BooleanValueBean;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

import java.util.Map;

public interface ActionContract {

    interface ActionPresenter extends CompleteCallback {
        void loadAction(String deviceToken);
    }

    interface ActionModel extends RtcEventHandler{

        void saveRegistrationId(Map<String,String> params, ResultCallback2<BooleanValueBean> call);
    }

    interface ActionView extends BaseView {


        void showActionResult(BooleanValueBean result);
    }
}
