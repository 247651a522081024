/*
 * Loads one story's detail with a signed GET and keeps the returned handle so cancel can call a()
 * on it. A body from onSuccess is forwarded as success only if it is non-null and reports
 * isSuccess; otherwise it goes to onError. A body from onResult is forwarded to onSuccess
 * unchecked, so the receiver must check it.
 */
package com.garsalix.story.model;

import com.garsalix.bean.story.StoryDetailBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.story.contract.StoryContract;

import e.g.d.d.a_2;

public class StoryModelImpl implements StoryContract.StoryModel {

    /**
     * Overwritten on each loadStoryDetail call, so cancel reaches only the most recent request.
     */
    private a_2 request;

    @Override
    public void loadStoryDetail(String storyId, final ResultCallback2<StoryDetailBean> resultCallback2) {
        final String url = String.format(ApiUrls.STORY_INFO_URL, storyId);
        SignedGetRequest get = new SignedGetRequest(url, StoryDetailBean.class);
        request = get.execute(new AuthResponseCallback<StoryDetailBean>() {

            @Override
            public void onSuccess(StoryDetailBean bean) {
                if (bean != null && bean.isSuccess()) {
                    if (resultCallback2 != null) {
                        resultCallback2.onSuccess(bean);
                    }
                } else {
                    if (resultCallback2 != null) {
                        resultCallback2.onError(bean);
                    }
                }
            }

            @Override
            public void onFailure(StoryDetailBean bean) {
                super.onFailure(bean);
            }

            @Override
            public void onResult(StoryDetailBean bean) {
                // passed on through onSuccess; the receiver checks the bean itself
                if (resultCallback2 != null) {
                    resultCallback2.onSuccess(bean);
                }
            }
        });
    }

    @Override
    public void cancel() {
        if (request != null) {
            request.a();
        }
    }

}
