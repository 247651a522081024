/*
 * Model for class changes. It pages through change records filtered by many ids, fetches the
 * selector conditions for one class, and posts a change request as JSON. Each call is a signed
 * request tagged with this instance. Its AuthResponseCallback result goes to ResultCallback2:
 * successes to onSuccess and handleResponseCode cases to onError.
 */
package com.garsalix.impl;

import com.google.gson.Gson;
import com.garsalix.bean.my.AdjustChangeListResult;
import com.garsalix.bean.my.AdjustSelectorListResult;
import com.garsalix.bean.my.SaveClassChangeRequestBean;
import com.garsalix.bean.my.SaveClassChangeResult;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.contract.ClassChangeContract;

public class ClassChangeImpl implements ClassChangeContract.ClassChangeModel {

    @Override
    public void queryChangeList(int type, long gradeId, long studentId, long specId, long sourceClassId, long currentClassId, int statusType, int sortType, int pageIndex,
                                int pageSize, long filterId, final ResultCallback2<AdjustChangeListResult> callback) {
        // The format arguments follow the template's placeholder order, not the parameter order:
        // source class, current class, status, page index, page size, student, sort, spec, grade,
        // type and filter. Reordering either side without the other puts values into the wrong
        // query fields.
        String urlEntrance = String.format(ApiUrls.LIST_CHANGE_CLASS_URL ,sourceClassId,currentClassId,statusType,pageIndex,pageSize,studentId,sortType,specId,gradeId,type,filterId);
        new SignedGetRequest(urlEntrance, AdjustChangeListResult.class).setTag(this).execute(new AuthResponseCallback<AdjustChangeListResult>() {
            @Override
            public void onSuccess(AdjustChangeListResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void handleResponseCode(AdjustChangeListResult result) {
                callback.onError(result);
            }
        });
    }

    @Override
    public void queryAdjustSelectors(long classId, final ResultCallback2<AdjustSelectorListResult> callback) {
        // The template takes a single value, the class id.
        String url = String.format(ApiUrls.LIST_CHANGE_RULE_CONDITION_URL, classId);
        new SignedGetRequest(url, AdjustSelectorListResult.class).setTag(this).execute(new AuthResponseCallback<AdjustSelectorListResult>() {
            @Override
            public void onSuccess(AdjustSelectorListResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void handleResponseCode(AdjustSelectorListResult result) {
                callback.onError(result);
            }
        });
    }

    @Override
    public void saveChangeRequest(SaveClassChangeRequestBean request, final ResultCallback2<SaveClassChangeResult> callback) {
        // The request bean is serialized whole with Gson, so its field names form the posted JSON
        // body.
        new SignedPostRequest(ApiUrls.SAVE_CLASS_CHANGE_URL, SaveClassChangeResult.class)
                .setTag(this).setBody(new Gson().toJson(request))
                .execute(new AuthResponseCallback<SaveClassChangeResult>() {
                    @Override
                    public void onSuccess(SaveClassChangeResult result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void handleResponseCode(SaveClassChangeResult result) {
                        callback.onError(result);
                    }
                });
    }
}
