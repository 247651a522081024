/*
 * Serves a gold goods purchase screen with two requests, both keyed by the user's sku id string:
 * goods detail and buy info. Each reports a server-side failure with the reply's message and a
 * request failure with a fixed string. The two requests use separate view methods.
 */
package com.garsalix.presenter;

import com.garsalix.bean.my.GoldGoodsBuyBean;
import com.garsalix.bean.my.GoldGoodsDetailBean;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.contract.GoldGoodsBuyContract;
import com.garsalix.impl.GoldGoodsRepository;

public class GoldGoodsDetailPresenterImpl implements GoldGoodsBuyContract.GoldGoodsBuyPresenter {

    private GoldGoodsBuyContract.GoldGoodsBuyModel model;
    private GoldGoodsBuyContract.GoldGoodsBuyView view;

    public GoldGoodsDetailPresenterImpl(GoldGoodsBuyContract.GoldGoodsBuyView view) {
        model = new GoldGoodsRepository();
        this.view = view;
    }

    /**
     * Only queries goods detail; no purchase is sent from this method.
     */
    @Override
    public void buyGoods(String userSkuId) {
        model.queryGoodsDetail(userSkuId, new ResultCallback2<GoldGoodsDetailBean>() {
            @Override
            public void onSuccess(GoldGoodsDetailBean user) {
                // Detail needs both isSuccess and a non-null value. loadGoodsBuy, by contrast,
                // passes the whole bean on isSuccess alone.
                if (user.isSuccess() && user.getValue() != null) {
                    view.showGoodsDetail(user.getValue());
                } else {
                    view.showMessage(user.message);
                }
            }

            @Override
            public void onError(GoldGoodsDetailBean errorUser) {
                view.showMessage("网络连接异常");
            }
        });
    }

    @Override
    public void onComplete() {
        if (model != null) {
            model.initialize();
        }

    }

    @Override
    public void loadGoodsBuy(String userSkuId) {
        model.queryBuyInfo(userSkuId, new ResultCallback2<GoldGoodsBuyBean>() {
            @Override
            public void onSuccess(GoldGoodsBuyBean goldGoodsBuyBean) {
                // The bean itself goes to showBuyInfo, so the view reads whatever fields it needs
                // from it.
                if (goldGoodsBuyBean.isSuccess()) {
                    view.showBuyInfo(goldGoodsBuyBean);
                } else {
                    view.showBuyError(goldGoodsBuyBean.message);
                }
            }

            @Override
            public void onError(GoldGoodsBuyBean errorUser) {
                view.showBuyError("网络连接异常");
            }
        });
    }
}
