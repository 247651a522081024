/*
 * Reports a device registration id: loadAction wraps the given string in a parameter map and asks
 * the model to save it. The view sees the result only when the save succeeds, and errors and
 * unsuccessful replies are dropped without notice.
 */
package com.garsalix.bind.presenter;

import com.garsalix.bean.BooleanValueBean;
import com.garsalix.bind.contract.ActionContract;
import com.garsalix.data.ActionModelImpl;
import com.garsalix.common.base.ResultCallback2;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报 registrationId 的 presenter
 */
public class RegistrationPresenter implements ActionContract.ActionPresenter {

    private ActionContract.ActionView view;
    private ActionContract.ActionModel model;

    public RegistrationPresenter(ActionContract.ActionView view) {
        this.view = view;
        this.model = new ActionModelImpl();
    }

    @Override
    public void loadAction(String userCode) {
        // The map carries two keys: registrationId holds the userCode argument, and deviceType is
        // always the fixed string "0".
        Map<String, String> params = new HashMap<>();
        params.put("registrationId", userCode);
        params.put("deviceType", "0");
        model.saveRegistrationId(params, new ResultCallback2<BooleanValueBean>() {
            @Override
            public void onSuccess(BooleanValueBean data) {
                if (data != null && data.isSuccess()) {
                    view.showActionResult(data);
                }
            }

            @Override
            public void onError(BooleanValueBean data) {

            }
        });
    }

    @Override
    public void onComplete() {

    }
}
