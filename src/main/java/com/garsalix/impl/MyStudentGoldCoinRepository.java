/*
 * Reads a student's coin balance and a paged, type-filtered list of coin records, each on its own
 * handle so both can load at once. initialize() cancels both handles. The queries overwrite their
 * handle without cancelling earlier requests. Bodies go to the caller unchecked, and only when the
 * callback is non-null.
 */
package com.garsalix.impl;

import com.garsalix.bean.my.MyStudentGoldCoin;
import com.garsalix.bean.my.MyStudentGoldCoinDetail;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.contract.GoldCoinDetailContract;

import lib.network.request.core.RequestHandle;

/**
 * 描述：金币与金币明细
 */

public class MyStudentGoldCoinRepository implements GoldCoinDetailContract.GoldCoinDetailModel {

    /**
     * Balance request handle. It uses the same endpoint as GoldCoinGoodsRepository.queryGoldCoin.
     */
    private RequestHandle coinRequest;
    /**
     * Record-list request handle, replaced on each page load.
     */
    private RequestHandle coinDetailRequest;

    @Override
    public void queryGoldCoinDetail(long studentId, int type, int page, final ResultCallback2<MyStudentGoldCoinDetail> callback) {
        // Student id, type and page fill the pattern in order. For example, 8, 1, 3 land in its
        // three slots as given.
        String url = String.format(ApiUrls.LIST_STUDENT_COIN_URL, studentId, type, page);
        coinDetailRequest = new SignedGetRequest(url, MyStudentGoldCoinDetail.class)
                .tag(this)
                .execute(new AuthResponseCallback<MyStudentGoldCoinDetail>() {
                    @Override
                    public void onSuccess(MyStudentGoldCoinDetail result) {
                        if (null != callback) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(MyStudentGoldCoinDetail result) {
                        if (null != callback) {
                            callback.onError(result);
                        }
                    }
                });
    }

    @Override
    public void queryGoldCoin(final ResultCallback2<MyStudentGoldCoin> callback) {
        coinRequest = new SignedGetRequest(ApiUrls.MY_COIN_URL, MyStudentGoldCoin.class)
                .tag(this)
                .execute(new AuthResponseCallback<MyStudentGoldCoin>() {
                    @Override
                    public void onSuccess(MyStudentGoldCoin result) {
                        if (null != callback) {
                            // Passed on even when null or unsuccessful.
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
    public void initialize() {
        // Either handle may be null if its query never ran. Both stay set after cancelling.
        if (null != coinRequest) {
            coinRequest.cancel();
        }

        if (null != coinDetailRequest) {
            coinDetailRequest.cancel();
        }
    }
}
