/*
 * Loads one goods item's details and posts an exchange for it. Each call type has its own handle,
 * so the two can run side by side. initialize() cancels both handles, but neither query cancels
 * its own earlier request before replacing its handle. Bodies are forwarded without an isSuccess()
 * check, and only to a non-null callback.
 */
package com.garsalix.impl;

import com.garsalix.bean.my.GoldGoodsBuyBean;
import com.garsalix.bean.my.GoldGoodsDetailBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.contract.GoldGoodsBuyContract;

import lib.network.request.core.RequestHandle;

import java.util.HashMap;

/**
 * 描述：商品详情与兑换
 */

public class GoldGoodsRepository implements GoldGoodsBuyContract.GoldGoodsBuyModel {
    /**
     * Handle for the exchange POST, overwritten by each queryBuyInfo call.
     */
    private RequestHandle goodsBuyRequest;
    /**
     * Kept separate from the exchange handle, so reloading details does not drop the reference to
     * a pending exchange.
     */
    private RequestHandle goodsDetailRequest;

    @Override
    public void queryBuyInfo(String goodsId, final ResultCallback2<GoldGoodsBuyBean> callback) {
        HashMap<String, String> data = new HashMap<>(8);
        // Uses the same key and EXCHANGE_URL as GoldCoinGoodsRepository.submitExchange, but the
        // body is parsed into GoldGoodsBuyBean here.
        data.put("goodsItemId", goodsId);
        goodsBuyRequest = new SignedPostRequest(ApiUrls.EXCHANGE_URL, GoldGoodsBuyBean.class)
                .params(data)
                .tag(this)
                .execute(new AuthResponseCallback<GoldGoodsBuyBean>() {

                    @Override
                    public void onSuccess(GoldGoodsBuyBean result) {
                        if (null != callback) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(GoldGoodsBuyBean result) {
                        if (null != callback) {
                            callback.onError(result);
                        }
                    }
                });
    }

    @Override
    public void queryGoodsDetail(String goodsId, final ResultCallback2<GoldGoodsDetailBean> callback) {
        // goodsId is a String here. With %s it is inserted as is, and a null id becomes the text
        // null.
        String url = String.format(ApiUrls.GOODS_LIST_BY_ITEM_ID_URL, goodsId);
        goodsDetailRequest = new SignedGetRequest(url, GoldGoodsDetailBean.class)
                .tag(this)
                .execute(new AuthResponseCallback<GoldGoodsDetailBean>() {
                    @Override
                    public void onSuccess(GoldGoodsDetailBean result) {
                        if (null != callback) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(GoldGoodsDetailBean result) {
                        if (null != callback) {
                            callback.onError(result);
                        }
                    }
                });
    }

    @Override
    public void initialize() {
        // Each handle is checked on its own, since either stays null if its query never ran.
        if (null != goodsDetailRequest) {
            goodsDetailRequest.cancel();
        }

        if (null != goodsBuyRequest) {
            goodsBuyRequest.cancel();
        }
    }
}
