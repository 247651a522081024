/*
 * Defines requesting a verification code for a mobile number and a business type. The presenter
 * starts the request, and the model sends it and reports through a callback. The view shows either
 * that the code was sent or an error.
 */
package com.garsalix.bind.contract;

import com.garsalix.bean.BooleanValueBean;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

/**
 * 获取验证码
 */
public interface SmsCodeContract {

    interface SmsCodePresenter extends CompleteCallback{
        void requestCode(String mobile,String busiType);
    }

    interface SmsCodeModel extends RtcEventHandler{
        void requestCode(String mobile, String busiType, ResultCallback2 callback);
    }

    interface SmsCodeView extends BaseView {
        void showCodeSent(BooleanValueBean result);
        void showCodeError(BooleanValueBean result);
    }
}
