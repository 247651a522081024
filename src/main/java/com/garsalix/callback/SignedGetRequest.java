/*
 * Constructs a request and then, using the same url, passes to b a signature from the url's query
 * string, the app id, and the user's token, userId and cityId. When no user is logged in, only a
 * cityId read from CommonPrefs is passed.
 */
package com.garsalix.callback;

import com.garsalix.TrainApplication;
import com.garsalix.bean.UserInfoDetail;
import com.garsalix.common.util.Session;
import com.garsalix.constant.CommonPrefs;

import e.g.d.d.c_2;

public final class SignedGetRequest<T> extends c_2<T> {


    public SignedGetRequest(String url, Class clazz) {
        super(url, clazz);
        addCommonParams(url);
    }


    private void addCommonParams(String url) {
        b("signature", SignatureHelper.getUrlSignature(url));
        b("appId", "YOUR_APP_ID");

        Session session = Session.initInstance();
        UserInfoDetail user = session.getUserInfo();
        // A user counts only with a non-null token and a positive userId. Otherwise token and
        // userId are omitted.
        if (user != null && user.token != null && user.userId > 0) {
            b("token", user.token);
            b("userId", user.userId + "");
            b("cityId", user.cityId + "");
        } else {
            //登录前从sp获取cityid
            b("cityId", CommonPrefs.getInstance(TrainApplication.getAppContext()).getCityId() + "");

        }

    }
}
