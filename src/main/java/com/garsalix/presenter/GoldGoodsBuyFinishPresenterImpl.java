/*
 * Fetches the purchase-finish details for one sku id and gives the view either those details or an
 * error text. A reply counts as success only when isSuccess holds and a value is present.
 * Otherwise the reply's own message is shown, and a failed request shows a fixed string.
 */
package com.garsalix.presenter;

import com.garsalix.bean.my.GoldGoodsBuyFinishBean;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.contract.GoldGoodsBuyFinishContract;
import com.garsalix.impl.GoldGoodsBuyFinishRepository;

public class GoldGoodsBuyFinishPresenterImpl implements GoldGoodsBuyFinishContract.GoldGoodsBuyFinishPresenter {
    private GoldGoodsBuyFinishContract.GoldGoodsBuyFinishModel model;
    private GoldGoodsBuyFinishContract.GoldGoodsBuyFinishView view;

    public GoldGoodsBuyFinishPresenterImpl(GoldGoodsBuyFinishContract.GoldGoodsBuyFinishView view) {
        model = new GoldGoodsBuyFinishRepository();
        this.view = view;
    }


    @Override
    public void loadBuyFinish(long skuId) {
        model.queryBuyFinish(skuId, new ResultCallback2<GoldGoodsBuyFinishBean>() {
            @Override
            public void onSuccess(GoldGoodsBuyFinishBean user) {
                // If isSuccess is true but the value is null, this still takes the error branch
                // and shows user.message.
                if (user.isSuccess() && user.getValue() != null) {
                    view.showFinishInfo(user.getValue());
                } else {
                    view.showBuyFinishError(user.message);
                }
            }

            @Override
            public void onError(GoldGoodsBuyFinishBean errorUser) {
                view.showBuyFinishError("网络异常");
            }
        });
    }

    @Override
    public void onComplete() {
        if (model != null) {
            model.initialize();
        }
    }
}
