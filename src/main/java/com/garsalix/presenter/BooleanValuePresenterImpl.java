/*
 * Queries a boolean status from the repository and turns the reply into either showSuccess or
 * showMessage on the view. Code 0 means success. Any other reply shows the server message when
 * there is one, and an empty string otherwise.
 */
package com.garsalix.presenter;

import android.text.TextUtils;

import com.garsalix.bean.BooleanValueBean;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.contract.BooleanStatusContract;
import com.garsalix.impl.MobileBindRepository;

public class BooleanValuePresenterImpl implements BooleanStatusContract.BooleanStatusPresenter {
    private BooleanStatusContract.BooleanStatusView view;
    private BooleanStatusContract.BooleanStatusModel model;

    public BooleanValuePresenterImpl(BooleanStatusContract.BooleanStatusView view) {
        this.view = view;
        model = new MobileBindRepository();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void loadStatus() {
        model.queryBooleanStatus(new ResultCallback2<BooleanValueBean>() {
            @Override
            public void onSuccess(BooleanValueBean bean) {
                // Both branches test bean for null first, so a null body falls through to the
                // empty-message branch, the same as a failed request.
                if(bean != null && bean.code == 0){
                    view.showSuccess();
                }else if(bean != null && !TextUtils.isEmpty(bean.message)){
                    view.showMessage(bean.message);
                }else{
                    view.showMessage("");
                }

            }

            @Override
            public void onError(BooleanValueBean errorObject) {
                view.showMessage("");
            }
        });
    }
}
