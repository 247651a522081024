/*
 * Defines password login. The presenter forwards the device id, mobile number and password, and
 * the model sends them with a callback for the reply. The view receives the login bean whether the
 * login succeeded or failed.
 */
package com.garsalix.bind.contract;

import com.garsalix.bean.user.UserLoginBean;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

/**
 * 登陆
 */
public interface LoginContract {

    interface LoginPresenter extends CompleteCallback {
        void login(String deviceId,String mobile, String password);
    }

    interface LoginModel extends RtcEventHandler{
        void login(String deviceId,String mobile, String password, ResultCallback2 callback);
    }

    interface LoginView extends BaseView {
        void showLoginSuccess(UserLoginBean bean);
        void showLoginFailure(UserLoginBean bean);
    }
}
