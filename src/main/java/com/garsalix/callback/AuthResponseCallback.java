/*
 * Checks every response passed to c for a business code and reacts to it. Codes 9011 and 9008
 * clear the stored user data and open the login screen. Code 9014 is reset to 0 on an
 * AppUpdateResult, and any other BaseData with 9014 causes a VersionFetchEvent. Subclasses, like
 * those in the model classes, supply onSuccess and a.
 */
package com.garsalix.callback;

import com.garsalix.TrainApplication;
import com.garsalix.bean.home.AppUpdateResult;
import com.garsalix.common.base.BaseData;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.constant.SharedPrefsUtil;
import com.garsalix.eventbus.base.my.LogoutEvent;
import com.garsalix.eventbus.main.VersionFetchEvent;

import e.g.d.d.j_2;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:处理返回Code自定义的业务逻辑,
 */
public abstract class AuthResponseCallback<T> extends j_2<T> {

    public void handleResponseCode(T baseResponse) {
        // Null and non-BaseData responses are ignored. A BaseData with code 200, for example,
        // reaches default and nothing happens.
        if (baseResponse != null && baseResponse instanceof BaseData) {
            BaseData baseData = (BaseData) baseResponse;
            switch (baseData.code) {
                case 9011:
                case 9008:
                    //退出登录
                    logout();
                    break;
                case 9014:
                    if (baseData instanceof AppUpdateResult) {
                        // Writing 0 into the response object means later readers of this same
                        // response no longer see 9014.
                        baseData.code = 0;
                    } else {
                        EventBus.getDefault().post(VersionFetchEvent.build(null));
                    }
                    break;
                default:
                    break;
            }

        }
    }


    @Override
    public void a(e.h.a.m.f_2<T> request) {
        super.a(request);
    }


    @Override
    public void b(T error) {
        super.b(error);
    }


    @Override
    public void c(T response) {
        super.c(response);
        // handleResponseCode runs only after super.c returns, so the superclass handling happens
        // before any logout or event.
        handleResponseCode(response);
    }


    //退出登录
    private void logout() {
        // The order matters here: user data and the stored login entry are removed first, then
        // LogoutEvent is posted, and only then does the login screen open.
        Session.initInstance().clearUserInfo();
        SharedPrefsUtil.removeAll(TrainApplication.getAppContext(), "user_login_lgtk_data");
        EventBus.getDefault().post(LogoutEvent.build());
        ViewUtility.skipToUserLoginActivity(TrainApplication.getAppContext());
    }
}
