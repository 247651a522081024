/*
 * Logs a user in with a mobile number, a verification code and an image code through a model built
 * in the constructor, then routes the asynchronous reply to the view. A reply counts as a success
 * only when its code is zero and its value is present. Every other reply, and every error, goes to
 * the failure display.
 */
package com.garsalix.bind.presenter;

import com.garsalix.bean.user.UserLoginBean;
import com.garsalix.bind.contract.LoginByCodeContract;
import com.garsalix.data.LoginByCodeModelImpl;
import com.garsalix.common.base.ResultCallback2;

public class AccountLoginPresenter implements LoginByCodeContract.LoginByCodePresenter {


    LoginByCodeContract.LoginByCodeView view;
    LoginByCodeContract.LoginByCodeModel model;

    public AccountLoginPresenter(LoginByCodeContract.LoginByCodeView view) {
        this.view = view;
        model = new LoginByCodeModelImpl();
    }

    @Override
    public void loginByCode(String mobile, String verifyCode, String imgCode) {
        model.loginByCode(mobile, verifyCode, imgCode, new ResultCallback2<UserLoginBean>() {
            @Override
            public void onSuccess(UserLoginBean data) {
                // Replies are dropped when no view was given.
                if (view != null) {
                    // Example: code 0 with a null value is still shown as a failure.
                    if(data.code ==0 && data.value !=null){
                        view.showLoginSuccess(data);
                    }else {
                        view.showLoginFailure(data);
                    }
                }
            }

            @Override
            public void onError(UserLoginBean data) {
                if (view != null) {
                    view.showLoginFailure(data);
                }
            }
        });
    }

    /**
     * Empty, so a login that is in flight is not cancelled.
     */
    @Override
    public void onComplete() {

    }


}
