/*
 * Pages through the user's submitted-class list and queries submit conditions. The model keeps its
 * own page cursor: queryContinueBuyList resets it to 1, while queryContinueBuyPage reuses it. Both
 * advance it by one only after a successful page arrives, so the list call must come before any
 * page calls, and a failed page is asked for again at the same index. A null or unsuccessful
 * result is turned into handleResponseCode on the caller.
 */
package com.garsalix.impl;

import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bean.my.ContinueBuyListBean;
import com.garsalix.bean.my.ListMySubmitClassCondtionBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.util.Session;
import com.garsalix.constant.ApiUrls;
import com.garsalix.contract.ContinueBuyContract;

public class ContinueBuyImpl implements ContinueBuyContract.ContinueBuyModel {

        /**
         * Next page to request; starts at 1 and is shared by the first-page and next-page queries.
         */
        private int pageIndex = 1;
        private int pageSize = 10;

        @Override
        public void queryContinueBuyList(long userId, long subjectId, long teacherId,final AuthResponseCallback<ContinueBuyListBean> callback) {
            // Reset before the url is built, since buildListUrl reads this field.
            pageIndex = 1;
            String queryUrl = buildListUrl(userId,subjectId,teacherId);
            new SignedGetRequest(queryUrl, ContinueBuyListBean.class).setTag(this).execute(new AuthResponseCallback<ContinueBuyListBean>() {
                @Override
                public void onSuccess(ContinueBuyListBean result) {
                    if (result != null && result.isSuccess()) {
                        callback.onSuccess(result);
                        // Example: the first list call asks for page 1, this step makes the cursor
                        // 2, and the following page call asks for page 2.
                        pageIndex ++;
                    } else {
                        handleResponseCode(result);
                    }
                }

                @Override
                public void handleResponseCode(ContinueBuyListBean result) {
                    callback.handleResponseCode(result);
                }
            });
        }

        @Override
        public void queryContinueBuyPage(long userId, long subjectId, long teacherId, final AuthResponseCallback<ContinueBuyListBean> callback) {
            String queryUrl = buildListUrl(userId,subjectId,teacherId);
            new SignedGetRequest(queryUrl, ContinueBuyListBean.class).setTag(this).execute(new AuthResponseCallback<ContinueBuyListBean>() {
                @Override
                public void onSuccess(ContinueBuyListBean result) {
                    if (result != null && result.isSuccess()) {
                        callback.onSuccess(result);
                        pageIndex ++;
                    } else {
                        handleResponseCode(result);
                    }
                }

                @Override
                public void handleResponseCode(ContinueBuyListBean result) {
                    callback.handleResponseCode(result);
                }
            });
        }

        @Override
        public void querySubmitCondition(final AuthResponseCallback<ListMySubmitClassCondtionBean> callback) {
            String url = String.format(ApiUrls.LIST_MY_SUBMIT_CLASS_CONDITION_URL,getUserId() + "");
            new SignedGetRequest(url, ListMySubmitClassCondtionBean.class).setTag(this).execute(new AuthResponseCallback<ListMySubmitClassCondtionBean>() {
                @Override
                public void onSuccess(ListMySubmitClassCondtionBean result) {
                    if (result != null && result.isSuccess()) {
                        callback.onSuccess(result);
                    } else {
                        handleResponseCode(result);
                    }
                }

                @Override
                public void handleResponseCode(ListMySubmitClassCondtionBean result) {
                    callback.handleResponseCode(result);
                }
            });
        }


        private String buildListUrl(long userId, long subjectId, long teacherId) {
            String url = String.format(ApiUrls.LIST_MY_SUBMIT_CLASS_URL, userId + "", pageIndex, pageSize);
            // Both -1 and 0 mean no filter and leave the parameter out; for subjectId 5 and
            // teacherId 0, only &subjectId=5 is added.
            if (subjectId != -1 && subjectId != 0){
                url = url + "&subjectId=" +subjectId;
            }

            if (teacherId != -1 && teacherId != 0){
                url = url + "&teacherId="+ teacherId;
            }

            return url;
        }

        /**
         * Falls back to -1 when the session has no user info; that value is then formatted into
         * the condition query url as "-1".
         */
        public long getUserId() {
            UserInfoDetail info = Session.initInstance().getUserInfo();
            if (info != null) {
                return info.userId;
            }
            return -1;
        }


}
