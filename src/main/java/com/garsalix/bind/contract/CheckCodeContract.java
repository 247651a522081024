/*
 * Groups the presenter, model and view interfaces for checking a verification code. The presenter
 * takes a mobile number, a business type and a code, and the model takes the same values plus a
 * callback for the reply. The view has separate success and failure displays, and both receive the
 * boolean-valued result.
 */
package com.garsalix.bind.contract;

import com.garsalix.bean.BooleanValueBean;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

/**
 * 验证码验证
 */
public interface CheckCodeContract {

    interface CheckCodePresenter extends CompleteCallback{
        void verifyCode(String mobile,String busiType,String checkCode);
    }

    interface CheckCodeModel extends RtcEventHandler{
        void verifyCode(String mobile, String busiType,String checkCode, ResultCallback2 callback);
    }

    interface CheckCodeView extends BaseView {
        void showVerifySuccess(BooleanValueBean result);
        void showVerifyFailure(BooleanValueBean result);
    }
}
