/*
 * Loads the exchange-finished details for one goods id with a single GET and passes the parsed
 * body to the caller. initialize() cancels the stored handle.
 */
package com.garsalix.impl;

import com.garsalix.bean.my.GoldGoodsBuyFinishBean;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.contract.GoldGoodsBuyFinishContract;

import lib.network.request.core.RequestHandle;
import lib.network.request.core.SimpleCallback;

/**
 * 描述：商品兑换
 */

public class GoldGoodsBuyFinishRepository implements GoldGoodsBuyFinishContract.GoldGoodsBuyFinishModel {
    private RequestHandle request;

    @Override
    public void queryBuyFinish(long goodsId, final ResultCallback2<GoldGoodsBuyFinishBean> callback) {
        // goodsId is a long, so the pattern needs %d or %s.
        String url = String.format(ApiUrls.EXCHANGED_GOODS_INFO_URL, goodsId);
        request = new SignedGetRequest(url, GoldGoodsBuyFinishBean.class)
                .tag(this)
                .execute(new SimpleCallback<GoldGoodsBuyFinishBean>() {
                    @Override
                    public void onSuccess(GoldGoodsBuyFinishBean result) {
                        if (null != callback) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(GoldGoodsBuyFinishBean result) {
                        if (null != callback) {
                            callback.onError(result);
                        }
                    }
                });
    }

    @Override
    public void initialize() {
        if (null != request) {
            request.cancel();
        }
    }
}
