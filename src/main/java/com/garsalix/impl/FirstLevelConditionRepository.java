/*
 * Loads the first-level filter list with one GET. It forwards the body only when it is non-null
 * and reports isSuccess(), and sends everything else to onError.
 */
package com.garsalix.impl;

import com.garsalix.bean.selectclass.FirstLevelCondition;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.constant.ApiUrls;
import com.garsalix.contract.ClassConditionContract;

/**
 * 描述：一级筛选列表
 */

public class FirstLevelConditionRepository implements ClassConditionContract.ClassConditionModel {

    /**
     * No handle is kept, so earlier requests are never cancelled and several may complete in any
     * order.
     */
    @Override
    public void queryFirstLevelConditions(final AuthResponseCallback<FirstLevelCondition> callback) {
        (new SignedGetRequest(ApiUrls.LIST_GRADES_URL, FirstLevelCondition.class)).tag(this).execute(new AuthResponseCallback<FirstLevelCondition>() {
            @Override
            public void onError(FirstLevelCondition error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(FirstLevelCondition result) {
                if(result != null && result.isSuccess()) {
                    callback.onSuccess(result);
                } else {
                    this.onError(result);
                }

            }
        });
    }
}
