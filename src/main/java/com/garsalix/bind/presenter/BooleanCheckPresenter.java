/*
 * Checks a verification code for a mobile number under an SMS tag by passing all three values to a
 * model created in the constructor. The model's reply is forwarded to the view without being
 * inspected: success callbacks go to the verify-success display and error callbacks to the
 * verify-failure display.
 */
package com.garsalix.bind.presenter;

import com.garsalix.bean.BooleanValueBean;
import com.garsalix.bind.contract.CheckCodeContract;
import com.garsalix.data.CheckCodeModelImpl;
import com.garsalix.common.base.ResultCallback2;

public class BooleanCheckPresenter implements CheckCodeContract.CheckCodePresenter {

    CheckCodeContract.CheckCodeView view;

    CheckCodeContract.CheckCodeModel model;


    public BooleanCheckPresenter(CheckCodeContract.CheckCodeView view) {
        this.view = view;
        this.model = new CheckCodeModelImpl();
    }


    @Override public void verifyCode(String mobile, String code, String smsTag) {
        model.verifyCode(mobile, code, smsTag, new ResultCallback2<BooleanValueBean>() {
            @Override public void onSuccess(BooleanValueBean data) {
                if(view != null){
                    view.showVerifySuccess(data);
                }
            }

            @Override public void onError(BooleanValueBean data) {
                if(view != null){
                    view.showVerifyFailure(data);
                }
            }
        });
    }

    /**
     * Empty, so a pending check is not cancelled.
     */
    @Override public void onComplete() {

    }
}
