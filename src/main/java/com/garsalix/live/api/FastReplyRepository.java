/*
 * Fetches the quick-reply list with one signed GET and passes the parsed FastReplyBean to the
 * caller's callback; no handle is stored, so the request cannot be cancelled from here.
 */
package com.garsalix.live.api;

import com.garsalix.bean.fastreply.FastReplyBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.threescreen.contract.FastReplyContract;

/**
 * 快捷回复数据模型
 */

public class FastReplyRepository implements FastReplyContract.FastReplyModel {

    /**
     * The callback is a raw ResultCallback2; success and error both deliver a FastReplyBean, and a
     * null callback drops the result.
     */
    @Override
    public void requestFastReplies(final ResultCallback2 callback) {
        new SignedGetRequest<>(ApiUrls.QUICK_REPLY_LIST_URL, FastReplyBean.class)
                .execute(new AuthResponseCallback<FastReplyBean>() {
                    @Override
                    public void onSuccess(FastReplyBean response) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void handleResponseCode(FastReplyBean response) {
                        if (callback != null) {
                            callback.onError(response);
                        }
                    }
                });
    }
}
