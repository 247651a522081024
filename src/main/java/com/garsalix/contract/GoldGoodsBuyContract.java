/*
 * Contract for buying a gold goods item: the presenter loads or buys by goods id, and the model
 * fetches buy info by user token and goods detail by id, both through ResultCallback2.
 */
package com.garsalix.contract;

import com.garsalix.bean.my.GoldGoodsBuyBean;
import com.garsalix.bean.my.GoldGoodsDetailBean;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface GoldGoodsBuyContract {
    interface GoldGoodsBuyPresenter extends CompleteCallback<GoldGoodsBuyView> {
        void loadGoodsBuy(String goodsId);

        void buyGoods(String goodsId);
    }

    interface GoldGoodsBuyModel extends RtcEventHandler {
        /**
         * Keyed by a user token rather than a goods id, so the presenter's goodsId does not feed
         * this query directly.
         */
        void queryBuyInfo(String userToken, ResultCallback2<GoldGoodsBuyBean> callback);

        void initialize();

        void queryGoodsDetail(String goodId,  ResultCallback2<GoldGoodsDetailBean> callback);
    }

    interface GoldGoodsBuyView extends BaseView {
        /**
         * Receives the whole GoldGoodsBuyBean, while showGoodsDetail receives only the inner
         * ValueBean.
         */
        void showBuyInfo(GoldGoodsBuyBean bean);

        /**
         * showBuyError and showMessage both take a String; the buy error is kept separate so a
         * failed purchase can be shown differently from other messages.
         */
        void showBuyError(String message);

        void showMessage(String message);

        void showGoodsDetail(GoldGoodsDetailBean.ValueBean goodsDetailBean);
    }
}
