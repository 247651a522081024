/*
 * Builds the superclass with the url and at once passes to b the url-derived signature, the app
 * id, and the user's token, userId and cityId, or the CommonPrefs cityId when logged out.
 */
package com.garsalix.callback;

import com.garsalix.TrainApplication;
import com.garsalix.bean.UserInfoDetail;
import com.garsalix.common.util.Session;
import com.garsalix.constant.CommonPrefs;

import e.g.d.d.d_2;

public final class SignedStringRequest extends d_2 {


    public SignedStringRequest(String url) {
        super(url);
        addCommonParams(url);
    }


    private void addCommonParams(String url) {
        b("signature", SignatureHelper.getUrlSignature(url));
        b("appId", "YOUR_APP_ID");

        Session session = Session.initInstance();
        UserInfoDetail user = session.getUserInfo();
        // A positive userId and a non-null token are both required to send token and userId.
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
