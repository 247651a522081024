/*
 * Requests an SMS verification code for a mobile number under a tag through a model built in the
 * constructor. It forwards the BooleanValueBean from the model's callback to one of the view's
 * code methods, and skips this when no view was given. onComplete is empty, so a pending request
 * is not cancelled.
 */
package com.garsalix.bind.presenter;

import com.garsalix.bean.BooleanValueBean;
import com.garsalix.bind.contract.SmsCodeContract;
import com.garsalix.data.SmsCodeModelImpl;
import com.garsalix.common.base.ResultCallback2;

public class PairActionPresenter implements SmsCodeContract.SmsCodePresenter {

    SmsCodeContract.SmsCodeView view;
    SmsCodeContract.SmsCodeModel model;

    public PairActionPresenter(SmsCodeContract.SmsCodeView view) {
        this.view = view;
        this.model = new SmsCodeModelImpl();
    }


    @Override public void requestCode(String mobile, String smsTag) {

        model.requestCode(mobile, smsTag, new ResultCallback2<BooleanValueBean>() {
            @Override public void onSuccess(BooleanValueBean data) {
                if (view != null) {
                    view.showCodeError(data);
                }
            }

            @Override public void onError(BooleanValueBean data) {
                if (view != null) {
                    view.showCodeSent(data);
                }
            }
        });
    }

    @Override public void onComplete() {

    }
}
