/*
 * Queries the selectable class time for one course series, course and schedule with a single GET.
 * No handle is kept, and the body is forwarded as is.
 */
package com.garsalix.impl;

import com.garsalix.bean.my.SelectClassTimeResult;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.contract.SelectClassTimeContract;

/**
 * 查询选课时间
 */
public class SelectClassTimeRepository implements SelectClassTimeContract.SelectClassTimeModel {

    @Override
    public void querySelectTime(long courseSeries, long courseId, long scheduleId, final ResultCallback2<SelectClassTimeResult> callback) {
        // The three longs fill the pattern in order. For example, 1, 20, 300 become series 1,
        // course 20, schedule 300.
        String url = String.format(ApiUrls.ORDER_CLASS_URL, courseSeries, courseId, scheduleId);
        (new SignedGetRequest(url, SelectClassTimeResult.class)).tag(this).execute(new AuthResponseCallback<SelectClassTimeResult>() {
            @Override
            public void onError(SelectClassTimeResult error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(SelectClassTimeResult result) {
                // There is no null or isSuccess() check here, so callers must test the result
                // themselves.
                callback.onSuccess(result);
            }

        });
    }

}
