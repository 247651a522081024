/*
 * Loads one page of the current user's class timetable filtered by status. A single handle is
 * kept, so a new page request or release() cancels the pending one.
 */
package com.garsalix.impl;

import com.garsalix.bean.my.MyClassBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.util.Session;
import com.garsalix.constant.ApiUrls;
import com.garsalix.contract.MyClassContract;

import lib.network.request.core.RequestHandle;

/**
 * 描述：我的课表
 */

public class MyClassRepository implements MyClassContract.MyClassModel {
    private RequestHandle request;

    @Override
    public void queryClasses(int status, int page, final AuthResponseCallback<MyClassBean> callback) {
        // The arguments are, in order, user id, status, page and a fixed 20. For example, user 100
        // with status 1 and page 2 gives 100, 1, 2, 20.
        String url = String.format(ApiUrls.LIST_ORDER_CLASS_URL,
                Long.valueOf(Session.initInstance().getUserInfo().userId),
                Integer.valueOf(status),
                Integer.valueOf(page),
                Integer.valueOf(20));
        // Stops and clears the previous page request before the next one is stored.
        if (null != request) {
            request.cancel();
            request = null;
        }
        request = new SignedGetRequest(url, MyClassBean.class)
                .tag(this)
                .execute(new AuthResponseCallback<MyClassBean>() {

                    @Override
                    public void onSuccess(MyClassBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(MyClassBean result) {
                        callback.onError(result);
                    }
                });
    }

    @Override
    public void release() {
        // Clears the field after cancelling, so a second release() does nothing.
        if (null != request) {
            request.cancel();
            request = null;
        }
    }
}
