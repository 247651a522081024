/*
 * Defines setting a password in two ways, keyed either by numeric user id or by mobile number. The
 * presenter and the model expose matching pairs of methods, and the model's methods also take a
 * callback. The view shows success or failure with the boolean-valued result.
 */
package com.garsalix.bind.contract;

import com.garsalix.bean.BooleanValueBean;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

/**
 * 设置密码
 */
public interface PasswordContract {

    interface PasswordPresenter extends CompleteCallback{
        void resetPasswordByUserId(long userId,String password);
        void resetPasswordByMobile(String mobile,String password);
    }

    interface PasswordModel extends RtcEventHandler{
        void resetPasswordByUserId(long userId, String password, ResultCallback2 callback);
        void resetPasswordByMobile(String mobile, String password, ResultCallback2 callback);
    }

    interface PasswordView extends BaseView {
        void showResetSuccess(BooleanValueBean result);
        void showResetFailure(BooleanValueBean result);
    }
}
