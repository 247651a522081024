/*
 * Non-generic form of the map-signed request. b(Map) signs the caller's map through
 * getPostSignature, passes the signature, app id and user or city fields to b, and then hands the
 * map to a. No common fields are set in the constructor.
 */
package com.garsalix.callback;

import com.garsalix.TrainApplication;
import com.garsalix.bean.UserInfoDetail;
import com.garsalix.common.util.Session;
import com.garsalix.constant.CommonPrefs;

import e.g.d.d.i_2;

import java.util.Map;

public final class SignedPostMapRequest extends i_2 {

    public SignedPostMapRequest(String targetUrl, Class clazz) {
        super(targetUrl, clazz);
    }


    private void addCommonParams(Map<String, String> paramsMap) {
        //签名
        b("signature", SignatureHelper.getPostSignature(paramsMap));
        b("appId", "YOUR_APP_ID");

        Session session = Session.initInstance();
        UserInfoDetail user = session.getUserInfo();
        // When logged out, token and userId are omitted and cityId comes from CommonPrefs.
        if (user != null && user.token != null && user.userId > 0) {
            b("token", user.token);
            b("userId", user.userId + "");
            b("cityId", user.cityId + "");
        } else {
            //登录前从sp获取cityid
            b("cityId", CommonPrefs.getInstance(TrainApplication.getAppContext()).getCityId() + "");

        }
    }


    @Override
    public SignedPostMapRequest b(Map params) {
        //添加公共参数
        addCommonParams(params);
        a(params);
        return this;
    }
}
