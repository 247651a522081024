/*
 * Logs a user in with a mobile number, a password and an image code through a model built in the
 * constructor. The UserLoginBean from the model's callback is passed straight to the view. Unlike
 * the code-based login, success depends on which callback fires, not on the bean's code or value.
 */
package com.garsalix.bind.presenter;

import com.garsalix.bean.user.UserLoginBean;
import com.garsalix.bind.contract.LoginContract;
import com.garsalix.data.LoginModelImpl;
import com.garsalix.common.base.ResultCallback2;

public class LoginPresenter implements LoginContract.LoginPresenter {

    LoginContract.LoginView view;
    LoginContract.LoginModel model;

    public LoginPresenter(LoginContract.LoginView view) {
        this.view = view;
        this.model = new LoginModelImpl();
    }

    @Override
    public void login(String mobile, String password, String imgCode) {
        model.login(mobile, password, imgCode, new ResultCallback2<UserLoginBean>() {
            @Override
            public void onSuccess(UserLoginBean data) {
                if (view != null) {
                    view.showLoginSuccess(data);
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
