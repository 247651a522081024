/*
 * Loads one page of notification messages, and only bodies that are non-null and report
 * isSuccess() reach cb.onSuccess. A private helper reads the current user id from the session as
 * text.
 */
package com.garsalix.impl;

import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bean.my.NotificationMessageListBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.util.Session;
import com.garsalix.constant.ApiUrls;
import com.garsalix.contract.NotificationContract;

/**
 * 描述：消息通知
 */

public class NotificationRepository implements NotificationContract.NotificationModel {
    @Override
    public void queryNotifications(final int page, final AuthResponseCallback<NotificationMessageListBean> cb) {
        // The fixed 20 comes before the page number. For example, page 3 gives the arguments 20,
        // 3.
        String url = String.format(ApiUrls.MESSAGE_PAGE_LIST_URL, Integer.valueOf(20), Integer.valueOf(page));
        // The request is held only in this local variable, so a page load cannot be cancelled from
        // this class.
        SignedGetRequest request = new SignedGetRequest(url, NotificationMessageListBean.class);
        request.tag(this).execute(new AuthResponseCallback<NotificationMessageListBean>() {

            @Override
            public void onSuccess(NotificationMessageListBean result) {
                if (null != result && result.isSuccess()) {
                    cb.onSuccess(result);
                } else {
                    // Rejected bodies reuse the error path, so cb.onError may receive null.
                    this.onError(result);
                }
            }

            @Override
            public void onError(NotificationMessageListBean result) {
                cb.onError(result);
            }

        });
    }

    @Override
    public void queryAllNotifications(AuthResponseCallback<NotificationMessageListBean> cb) {
    }

    /**
     * Returns the empty string when the session has no user info. Otherwise it returns userId as
     * text, so 57 becomes "57".
     */
    private String getUserId() {
        String userId = "";
        UserInfoDetail userInfo = Session.initInstance().getUserInfo();
        if (null != userInfo) {
            userId = userInfo.userId + "";
        }
        return userId;
    }
}
