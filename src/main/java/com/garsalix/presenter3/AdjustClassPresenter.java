/*
 * Loads the user's class-adjustment list through the model and passes it to the view as one
 * combined list. loadAdjustClass shows a loading state, and either callback hides it before
 * showing the list, an empty state or an error message. Classes that can be changed come first
 * with classIsInValid false, followed by those that cannot, flagged true.
 */
package com.garsalix.presenter3;

import com.garsalix.bean.classschedule.MyAdjustOrTurnCLassResult;
import com.garsalix.bean.my.MyClassListBean;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.schedule.contract.AdjustClassContract;
import com.garsalix.schedule.model.AdjustClassModelImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的调课
 */
public class AdjustClassPresenter implements AdjustClassContract.AdjustClassPresenter {

    AdjustClassContract.AdjustClassView view;
    AdjustClassContract.AdjustClassModel model;

    public AdjustClassPresenter(AdjustClassContract.AdjustClassView view) {
        this.view = view;
        model = new AdjustClassModelImpl();
    }

    @Override
    public void onComplete() {
        // Drops the model; loadAdjustClass calls the model without a null check, so it must not be
        // called after this.
        if (model != null) {
            model = null;
        }
    }

    @Override
    public void loadAdjustClass(final int pageSize) {
        view.showLoading();

        model.requestAdjustClass(pageSize, new ResultCallback2<MyAdjustOrTurnCLassResult>() {
            @Override
            public void onSuccess(MyAdjustOrTurnCLassResult data) {
                view.hideLoading();
                // Success needs code 0 and a non-null value; anything else, including a null
                // result, goes to the error branch.
                if (data != null && data.code == 0 && data.value != null) {
                    List<MyClassListBean> values = new ArrayList<>();
                    if (data.value.canChangeClassList != null && data.value.canChangeClassList.size() > 0) {
                        for (int i = 0; i < data.value.canChangeClassList.size(); i++) {
                            // Flagging each entry lets the view tell the two groups apart once
                            // they are merged; for example, 2 changeable classes and 1 fixed class
                            // give a list of 3 with only the last flagged invalid.
                            data.value.canChangeClassList.get(i).classIsInValid = false;
                        }
                        values.addAll(data.value.canChangeClassList);
                    }

                    if (data.value.canNotChangeClassList != null && data.value.canNotChangeClassList.size() > 0) {
                        for (int i = 0; i < data.value.canNotChangeClassList.size(); i++) {
                            data.value.canNotChangeClassList.get(i).classIsInValid = true;
                        }
                        values.addAll(data.value.canNotChangeClassList);
                    }

                    // If both source lists are null or empty, the view gets an empty state rather
                    // than an error.
                    if (values.size() > 0) {
                        view.showClassList(values);
                    } else {
                        view.showEmpty();
                    }
                } else {
                    if (data != null && data.message != null) {
                        view.showLoadError(data.message);
                    } else {
                        view.showLoadError("");
                    }
                }
            }

            @Override
            public void onError(MyAdjustOrTurnCLassResult data) {
                view.hideLoading();
                if (data != null && data.message != null) {
                    view.showLoadError(data.message);
                } else {
                    view.showLoadError("");
                }
            }
        });
    }
}
