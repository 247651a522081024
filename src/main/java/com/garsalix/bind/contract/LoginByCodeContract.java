/*
 * Defines quick login by mobile number and verification code. The presenter passes the device id,
 * mobile number and code, and the model adds a callback for the reply. The view gets the login
 * bean on both success and failure, so either display can read its fields.
 */
package com.garsalix.bind.contract;

import com.garsalix.bean.user.UserLoginBean;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

/**
 * 快速登陆
 */
public interface LoginByCodeContract {

    interface LoginByCodePresenter extends CompleteCallback {
        void loginByCode(String deviceId,String mobile,String checkCode);
    }

    interface LoginByCodeModel extends RtcEventHandler{
        void loginByCode(String deviceId,String mobile, String checkCode, ResultCallback2 callback);
    }

    interface LoginByCodeView extends BaseView {
        void showLoginSuccess(UserLoginBean bean);
        void showLoginFailure(UserLoginBean bean);
    }
}
