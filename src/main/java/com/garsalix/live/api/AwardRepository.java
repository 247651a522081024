/*
 * Issues the two award requests of the live room and forwards each parsed response to its
 * callback. A red packet is drawn by POSTing the serialized parameter object, and a lianmai award
 * is fetched by GET. Handles of the issued requests are stored so that cancel() can stop whichever
 * are still pending.
 */
package com.garsalix.live.api;

import com.garsalix.bean.threescreen.LianMaiAward;
import com.garsalix.bean.threescreen.RedPacketAward;
import com.garsalix.bean.threescreen.RedPacketParam;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.GsonUtil;
import com.garsalix.constant.ApiUrls;
import com.garsalix.threescreen.contract.AwardContract;

import lib.network.request.core.RequestHandle;

/**
 * 直播红包数据模型
 */

public class AwardRepository implements AwardContract.AwardModel {
    /**
     * Each handle holds only the most recent request of its kind; a new call overwrites it without
     * cancelling the earlier one.
     */
    private RequestHandle redPacketRequest;
    private RequestHandle lianMaiRequest;
    private RequestHandle awardRequest;

    @Override
    public void requestRedPacket(RedPacketParam param, final ResultCallback2<RedPacketAward> callback) {
        // The whole RedPacketParam is turned into JSON with GsonUtil and sent as the request body.
        redPacketRequest = new SignedPostRequest<>(ApiUrls.DRAW_REDPACKET_URL,
                RedPacketAward.class).setTag(this)
                .setBody(GsonUtil.GsonString(param))
                .execute(new AuthResponseCallback<RedPacketAward>() {
                    @Override
                    public void onSuccess(RedPacketAward response) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }

                    // Error responses are passed through to onError unchanged; a null callback
                    // silently drops them.
                    @Override
                    public void handleResponseCode(RedPacketAward response) {
                        if (callback != null) {
                            callback.onError(response);
                        }
                    }
                });
    }

    @Override
    public void requestLianMaiAward(String roomId, String action, String userId, final ResultCallback2<LianMaiAward> callback) {
        // roomId, action and userId fill the URL's placeholders in that order.
        String url = String.format(ApiUrls.DRAW_REDPACKET_RESPONDER_URL, roomId, action, userId);
        lianMaiRequest = new SignedGetRequest<>(url, LianMaiAward.class)
                .setTag(this)
                .execute(new AuthResponseCallback<LianMaiAward>() {
                    // Same null-callback rule as the red packet request.
                    @Override
                    public void onSuccess(LianMaiAward model) {
                        if (callback != null) {
                            callback.onSuccess(model);
                        }
                    }

                    @Override
                    public void handleResponseCode(LianMaiAward model) {
                        if (callback != null) {
                            callback.onError(model);
                        }
                    }
                });
    }

    /**
     * Each handle is null-checked, so cancel may be called before any request has been made.
     */
    @Override
    public void cancel() {
        if (lianMaiRequest != null) {
            lianMaiRequest.cancel();
        }
        if (redPacketRequest != null) {
            redPacketRequest.cancel();
        }
        if (awardRequest != null) {
            awardRequest.cancel();
        }
    }

}
