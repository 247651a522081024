/*
 * Backs the gold-coin goods screen with four network calls: submitting an exchange, reading the
 * coin balance, loading one goods item, and a second POST keyed by an order id. Every method
 * stores its handle in one shared field, and initialize() cancels whatever that field holds. No
 * method cancels before it starts, so only the most recently started request can be cancelled.
 * Responses are forwarded without an isSuccess() check, so callers receive unsuccessful bodies
 * through onSuccess and must inspect them.
 */
package com.garsalix.impl;

import com.garsalix.bean.my.GoldGoodsBean;
import com.garsalix.bean.my.MyStudentGoldCoin;
import com.garsalix.bean.my.address.DefaultResult;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.contract.GoldGoodsContract;

import lib.network.request.core.RequestHandle;

import java.util.HashMap;

/**
 * 描述：金币商品
 */

public class GoldCoinGoodsRepository implements GoldGoodsContract.GoldGoodsModel {
    /**
     * Shared by all four methods. The last assignment wins.
     */
    private RequestHandle request;

    @Override
    public void submitExchange(String goodsId, final ResultCallback2<DefaultResult> callback) {
        // The form carries a single entry, goodsItemId. The capacity of 8 is only the HashMap
        // sizing hint.
        HashMap<String, String> data = new HashMap<>(8);
        data.put("goodsItemId", goodsId);
        request = new SignedPostRequest(ApiUrls.EXCHANGE_URL, DefaultResult.class)
                .params(data)
                .tag(this)
                .execute(new AuthResponseCallback<DefaultResult>() {

                    @Override
                    public void onSuccess(DefaultResult result) {
                        // The callback may be null, in which case the outcome is dropped. A null
                        // or unsuccessful result is still passed on.
                        if (null != callback) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(DefaultResult result) {
                        if (null != callback) {
                            callback.onError(result);
                        }
                    }
                });
    }

    @Override
    public void queryGoldCoin(final ResultCallback2<MyStudentGoldCoin> callback) {
        request = new SignedGetRequest(ApiUrls.MY_COIN_URL, MyStudentGoldCoin.class)
                .tag(this)
                .execute(new AuthResponseCallback<MyStudentGoldCoin>() {
                    @Override
                    public void onSuccess(MyStudentGoldCoin result) {
                        if (null != callback) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(MyStudentGoldCoin result) {
                        if (null != callback) {
                            callback.onError(result);
                        }
                    }
                });
    }

    @Override
    public void queryGoodsDetail(long goodsId, final ResultCallback2<GoldGoodsBean> callback) {
        // goodsId is a long, so the pattern needs %d or %s. For example, 42 puts "42" into the
        // URL.
        String url = String.format(ApiUrls.GOODS_ITEM_LIST_URL, goodsId);
        request = new SignedGetRequest(url, GoldGoodsBean.class)
                .tag(this)
                .execute(new AuthResponseCallback<GoldGoodsBean>() {
                    @Override
                    public void onSuccess(GoldGoodsBean result) {
                        if (null != callback) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(GoldGoodsBean result) {
                        if (null != callback) {
                            callback.onError(result);
                        }
                    }
                });
    }

    @Override
    public void queryExchangeResult(String orderId, final ResultCallback2<DefaultResult> callback) {
        HashMap<String, String> data = new HashMap<>(8);
        // The order id is sent under the goodsItemId key, the same key submitExchange uses, but to
        // a different endpoint.
        data.put("goodsItemId", orderId);
        request = new SignedPostRequest(ApiUrls.USE_MEDAL_URL, DefaultResult.class)
                .params(data)
                .tag(this)
                .execute(new AuthResponseCallback<DefaultResult>() {

                    @Override
                    public void onSuccess(DefaultResult result) {
                        if (null != callback) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(DefaultResult result) {
                        if (null != callback) {
                            callback.onError(result);
                        }
                    }
                });
    }

    @Override
    public void initialize() {
        // Cancels only the last stored handle. The field is not cleared, so a second call cancels
        // the same handle again.
        if (null != request) {
            request.cancel();
        }
    }
}
