/*
 * Fetches the live room gold ranking with a signed GET and hands the parsed AwardRank to the
 * caller's callback. The request handle is kept so the owner can cancel it later.
 */
package com.garsalix.live.api;

import com.garsalix.bean.threescreen.AwardRank;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.threescreen.contract.RankContract;

import lib.network.request.core.RequestHandle;

/**
 * 直播金币 数据模型
 */

public class AwardRankRepository implements RankContract.RankModel {
    /**
     * Latest rank request; cancel() acts on this handle only.
     */
    private RequestHandle rankRequest;

    @Override
    public void requestAwardRank(String liveId, long userId, String token, final ResultCallback2<AwardRank> callback) {
        // The format fills GOLD_RANK_URL's placeholders in the order liveId, userId, token.
        String url = String.format(ApiUrls.GOLD_RANK_URL, liveId, userId, token);
        rankRequest = new SignedGetRequest<>(url, AwardRank.class).setTag(this)
                .execute(new AuthResponseCallback<AwardRank>() {
                    @Override
                    public void onSuccess(AwardRank response) {
                        // A null callback is allowed; the result is then discarded.
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void handleResponseCode(AwardRank response) {
                        if (callback != null) {
                            callback.onError(response);
                        }
                    }
                });
    }

    /**
     * Does nothing if no request has been made yet.
     */
    @Override
    public void cancel() {
        if (rankRequest != null) {
            rankRequest.cancel();
        }
    }
}
