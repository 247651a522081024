/*
 * Contract for the screen after a gold goods purchase: the presenter and model both take the order
 * id as a long, the model answers with GoldGoodsBuyFinishBean through ResultCallback2, and the
 * view gets either its ValueBean or an error message.
 */
package com.garsalix.contract;

import com.garsalix.bean.my.GoldGoodsBuyFinishBean;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface GoldGoodsBuyFinishContract {

    interface GoldGoodsBuyFinishPresenter extends CompleteCallback<GoldGoodsBuyFinishView> {
        void loadBuyFinish(long orderId);
    }

    interface GoldGoodsBuyFinishModel extends RtcEventHandler {
        void queryBuyFinish(long orderId, ResultCallback2<GoldGoodsBuyFinishBean> callback);

        void initialize();
    }

    interface GoldGoodsBuyFinishView extends BaseView {
        /**
         * Receives the inner ValueBean, so the bean is unwrapped before it reaches the view.
         */
        void showFinishInfo(GoldGoodsBuyFinishBean.ValueBean bean);

        void showBuyFinishError(String message);
    }
}
