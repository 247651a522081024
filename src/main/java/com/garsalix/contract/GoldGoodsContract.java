/*
 * Contract for gold goods detail and exchange. The model fetches the coin balance and goods detail
 * through ResultCallback2, submits an exchange, and queries the exchange result separately by user
 * token. The presenter loads goods detail by a long id but exchanges by a String product id.
 */
package com.garsalix.contract;

import com.garsalix.bean.my.GoldGoodsBean;
import com.garsalix.bean.my.MyStudentGoldCoin;
import com.garsalix.bean.my.address.DefaultResult;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface GoldGoodsContract {

    interface GoldGoodsPresenter extends CompleteCallback<GoldGoodsView> {
        void loadGoods();
        void loadGoodsDetail(long goodsId);

        /**
         * The view's showExchangeResult also takes an otherGoldcoin value alongside the message
         * and result code.
         */
        void exchangeGoods(String productId, int otherGoldcoin);

        /**
         * Adds a count, but the model's submitExchange takes only the goods id, so no count
         * reaches the model through this interface.
         */
        void exchangeGoodsWithCount(String productId, int count, int otherGoldcoin);
    }

    interface GoldGoodsModel extends RtcEventHandler {
        void initialize();

        void queryGoldCoin(ResultCallback2<MyStudentGoldCoin> callback);

        void queryGoodsDetail(long goodsId, ResultCallback2<GoldGoodsBean> callback);

        void submitExchange(String goodsId, ResultCallback2<DefaultResult> callback);

        void queryExchangeResult(String userToken, ResultCallback2<DefaultResult> callback);
    }

    interface GoldGoodsView extends BaseView {
        void showGoldCoin(MyStudentGoldCoin goldCoin);

        void showGoodsDetail(GoldGoodsBean.ValueBean goodsDetail);

        void hideLoading();

        /**
         * resultCode accompanies the message, letting the view branch on the outcome rather than
         * parse text.
         */
        void showExchangeResult(String message, int resultCode, int otherGoldcoin);

        /**
         * Takes a plain int, so a new balance can be shown without a full MyStudentGoldCoin.
         */
        void updateCount(int goldCoinCount);
    }
}
