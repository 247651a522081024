/*
 * Requests selectable class times for a product, class and lesson, and passes either the returned
 * value or an error message to the view. onComplete only drops the model reference without any
 * release call. selectTime would then dereference a null model, so it must come first.
 */
package com.garsalix.presenter;

import com.garsalix.bean.my.SelectClassTimeResult;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.contract.SelectClassTimeContract;
import com.garsalix.impl.SelectClassTimeRepository;

public class SelectClassTimePresenter implements SelectClassTimeContract.SelectClassTimePresenter {
    private SelectClassTimeContract.SelectClassTimeView view;
    private SelectClassTimeContract.SelectClassTimeModel model;

    public SelectClassTimePresenter(SelectClassTimeContract.SelectClassTimeView view) {
        this.view = view;
        this.model = new SelectClassTimeRepository();
    }

    @Override
    public void selectTime(long productId, long productClassId,long lessonId) {
        model.querySelectTime(productId, productClassId,lessonId, new ResultCallback2<SelectClassTimeResult>() {
            @Override public void onSuccess(SelectClassTimeResult entity) {
                // Success needs a non-null reply with code 0 and a value; otherwise the reply's
                // message is passed as it is, or an empty string when the reply is null.
                if (entity != null && entity.code == 0 && entity.value != null) {
                    view.showSelectClass(entity.value);
                } else {
                    if (entity != null) {
                        view.showError(entity.message);
                    } else {
                        view.showError("");
                    }
                }
            }

            // Transport errors always show an empty message.
            @Override public void onError(SelectClassTimeResult entity) {
                view.showError("");
            }
        });
    }
    @Override
    public void onComplete() {
        // Clears the model without calling any cleanup on it; the view reference is kept.
        if (model != null) {
            model = null;
        }
    }
}
