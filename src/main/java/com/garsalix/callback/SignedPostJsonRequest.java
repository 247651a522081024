/*
 * Its override of b(Map) computes a signature over the caller's map with getPostSignature. It then
 * passes that signature, the app id and the user or city fields to b, and finally hands the map to
 * a. The constructor adds nothing. Common fields appear only when b(Map) is called.
 */
package com.garsalix.callback;

import com.garsalix.TrainApplication;
import com.garsalix.bean.UserInfoDetail;
import com.garsalix.common.util.Session;
import com.garsalix.constant.CommonPrefs;

import e.g.d.d.h_2;

import java.util.Map;

/**
 * Description：添加了公共参数的请求
 * 重写的方法中，因为检验签名的需要，添加公共参数需要在追加用户参数前添加
 */
public final class SignedPostJsonRequest<T> extends h_2<T> {

    public SignedPostJsonRequest(String url, Class clazz) {
        super(url, clazz);
    }


    private void addCommonParams(Map<String, String> paramsMap) {
        //签名
        b("signature", SignatureHelper.getPostSignature(paramsMap));
        b("appId", "YOUR_APP_ID");

        Session session = Session.initInstance();
        UserInfoDetail user = session.getUserInfo();
        // A missing user, a null token or a userId of 0 or less sends only the CommonPrefs cityId.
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
    public SignedPostJsonRequest b(Map params) {
        //添加公共参数
        addCommonParams(params);
        a(params);
        return this;
    }
}
